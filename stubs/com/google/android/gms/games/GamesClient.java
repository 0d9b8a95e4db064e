/*
 * Stand-in for the old Play Games client, which no registry serves. It has no games service behind
 * it: scores and achievements are written to the log, and the screens it would open are plain
 * intents that name what they would show. Like the real client, it refuses every call until it is
 * connected.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

public class GamesClient {
    public static final String TAG = "GamesClient";

    private boolean mConnected;

    public void connect() {
        // Connects at once with no callback, while the real client connects asynchronously and
        // reports to listeners.
        mConnected = true;
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    private void checkConnected() {
        if (!mConnected) {
            throw new IllegalStateException("GamesClient is not connected");
        }
    }

    public Intent getAllLeaderboardsIntent() {
        checkConnected();
        return new Intent(GamesClient.class.getName() + ".SHOW_LEADERBOARDS");
    }

    public Intent getAchievementsIntent() {
        checkConnected();
        return new Intent(GamesClient.class.getName() + ".SHOW_ACHIEVEMENTS");
    }

    public void submitScore(String leaderboardId, long score) {
        checkConnected();
        Log.i(TAG, "submitScore " + leaderboardId + " " + score);
    }

    public void unlockAchievement(String achievementId) {
        checkConnected();
        Log.i(TAG, "unlockAchievement " + achievementId);
    }
}
