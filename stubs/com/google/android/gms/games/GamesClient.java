/*
 * Stand-in for the old Play Games client, which no registry serves. It has no games service behind
 * it: scores and achievements are written to the log, and the screens it would open are plain
 * intents that name what they would show.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

public class GamesClient {
    public static final String TAG = "GamesClient";

    public Intent getAllLeaderboardsIntent() {
        return new Intent(GamesClient.class.getName() + ".SHOW_LEADERBOARDS");
    }

    public Intent getAchievementsIntent() {
        return new Intent(GamesClient.class.getName() + ".SHOW_ACHIEVEMENTS");
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i(TAG, "submitScore " + leaderboardId + " " + score);
    }

    public void unlockAchievement(String achievementId) {
        Log.i(TAG, "unlockAchievement " + achievementId);
    }
}
