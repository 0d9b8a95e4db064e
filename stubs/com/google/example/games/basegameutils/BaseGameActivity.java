/*
 * Stand-in for the Play Games sign-in helper activity, which no registry serves. There is no account
 * service on this host: sign-in signs a local player in at once, and sign-out signs out.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
    private final GamesClient mGamesClient = new GamesClient();

    public GamesClient getGamesClient() {
        return mGamesClient;
    }

    public void beginUserInitiatedSignIn() {
        onSignInSucceeded();
    }

    public void signOut() {
    }

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();
}
