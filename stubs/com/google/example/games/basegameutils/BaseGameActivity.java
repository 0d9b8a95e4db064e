/*
 * Stand-in for the Play Games sign-in helper activity, which no registry serves. There is no account
 * service on this host: sign-in signs a local player in, and sign-out signs out. As with the real
 * helper, the client connects after the call returns, on the next pass of the main loop, and a
 * player who signed in is connected again each time a screen starts, until signing out.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
    private static final String SIGNED_IN = "signedIn";

    private final GamesClient mGamesClient = new GamesClient();

    private SharedPreferences account() {
        return getSharedPreferences(BaseGameActivity.class.getName(), MODE_PRIVATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (account().getBoolean(SIGNED_IN, false)) {
            connect();
        }
    }

    public GamesClient getGamesClient() {
        return mGamesClient;
    }

    public boolean isSignedIn() {
        return mGamesClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        account().edit().putBoolean(SIGNED_IN, true).commit();
        connect();
    }

    public void signOut() {
        account().edit().putBoolean(SIGNED_IN, false).commit();
        mGamesClient.disconnect();
    }

    private void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mGamesClient.connect();
                onSignInSucceeded();
            }
        });
    }

    public abstract void onSignInSucceeded();

    /**
     * This stub never calls it, while the real helper calls it when sign-in fails.
     */
    public abstract void onSignInFailed();
}
