/*
 * Checks the results screen: the penalty arithmetic, records kept per mode, scores sent in
 * hundredths to each mode's leaderboard, which one achievement a result unlocks, and the menu,
 * Back and Play Again paths. results() stores the game's settings first because Results reads
 * difficulty and mode from preferences, and time and errors from the intent. GamesClient logs each
 * call under its TAG, and sent() reads those lines back in order.
 */
package com.cyrevan.numbertouch;

import static com.cyrevan.numbertouch.GameTest.idle;
import static com.cyrevan.numbertouch.GameTest.prefs;
import static com.cyrevan.numbertouch.GameTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /** Opens Results as a finished game does, with the settings that game was played in. */
    static Activity results(int difficulty, int mode, long time, long errors) throws Exception {
        // Results reads these at start-up, so they must be committed before the screen is built.
        prefs().edit().putInt(Main.GAME_PREFERENCES_DIFFICULTY, difficulty)
                .putInt(Main.GAME_PREFERENCES_GAME_MODE, mode).commit();
        return Screens.start(new Intent(Screens.context(), Results.class)
                .putExtra("time_key", time).putExtra("error_key", errors));
    }

    /** What the app sent to the games stand-in so far. */
    static List<String> sent() {
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GamesClient.TAG)) {
            sent.add(item.msg);
        }
        return sent;
    }

    @Test
    public void normalAddsPenaltyAndKeepsTheBetterRecordOfItsMode() throws Exception {
        // The numbers record of 5.0 would beat any letters time here, so the assertions show that
        // each mode keeps only its own record.
        prefs().edit().putString(Main.GAME_PREFERENCES_RECORD_LETTERS, "20.0")
                .putString(Main.GAME_PREFERENCES_RECORD, "5.0").commit();
        Activity better = results(1, 1, 10, 2);
        assertEquals("Normal Mode: Letters", text(better, R.id.gamemode));
        // Two errors at 0.3 s each give 0.6, and 10 + 0.6 = 10.6, which beats the letters record
        // of 20.0.
        assertEquals("Penalty Time: 0.6 seconds", text(better, R.id.penalty));
        assertEquals("Final Time: 10.6", text(better, R.id.finaltime));
        assertTrue(ShadowToast.showedToast("New Record!"));
        assertEquals("  Record: 10.6", text(better, R.id.record));
        assertEquals("10.6", prefs().getString(Main.GAME_PREFERENCES_RECORD_LETTERS, null));
        assertEquals("5.0", prefs().getString(Main.GAME_PREFERENCES_RECORD, null));

        // 30 s with no errors is worse than 10.6, so the record and its text stay unchanged.
        Activity worse = results(1, 1, 30, 0);
        assertEquals("You didn't beat your old record...", ShadowToast.getTextOfLatestToast());
        assertEquals("  Record: 10.6", text(worse, R.id.record));
        assertEquals("10.6", prefs().getString(Main.GAME_PREFERENCES_RECORD_LETTERS, null));
    }

    /** Signs in on the home screen and lets the sign-in finish. */
    static void signIn() throws Exception {
        // The sign-in flag is saved in preferences, so screens started later connect again in
        // their onStart.
        Screens.launch().findViewById(R.id.sign_in_button).performClick();
        idle(0);
    }

    @Test
    public void normalGamePostsHundredthsToItsLeaderboardAndUnlocksOneAward() throws Exception {
        // Without sign-in, posting is refused and nothing is logged, even after the looper runs.
        results(1, 0, 7, 1).findViewById(R.id.postscore).performClick();
        assertEquals("Please Sign-In first", ShadowToast.getTextOfLatestToast());
        idle(500);
        assertTrue(sent().isEmpty());

        signIn();
        Activity results = results(1, 0, 7, 1);
        // Nothing is sent while the screen starts. The unlock and the submit come only after the
        // looper runs, which happens within 500 ms here.
        assertTrue(sent().isEmpty());
        idle(500);
        // 7 s plus one 0.3 s penalty gives 7.3, sent as 730 hundredths to the numbers leaderboard.
        assertEquals(List.of("unlockAchievement achievement_lightning_speed_numbers",
                "submitScore leaderboard_best_time_numbers 730"), sent());

        results(1, 1, 20, 1).findViewById(R.id.postscore).performClick();
        // Letters: 20 + 0.3 = 20.3, sent as 2030 to the letters board.
        assertTrue(sent().contains("submitScore leaderboard_best_time_letters 2030"));
    }

    @Test
    public void practiceGamePostsNoScore() throws Exception {
        Activity results = results(0, 0, 20, 0);
        // Practice adds no penalty, and no score is submitted even after the looper runs.
        assertEquals("Penalty Time: 0.0 seconds", text(results, R.id.penalty));
        results.findViewById(R.id.postscore).performClick();
        assertEquals("Can't Post Scores in Practice Mode", ShadowToast.getTextOfLatestToast());
        idle(500);
        for (String line : sent()) {
            assertFalse(line, line.startsWith("submitScore"));
        }
    }

    @Test
    public void showawardPicksTheFirstAchievementThatItsRulesAllow() throws Exception {
        // Each row is mode, whole seconds, errors and the one achievement expected. For example,
        // 15 s in numbers gets getting_fast but 16 s gets flawless, and one error at 16 s drops to
        // newbie.
        Object[][] cases = {
                {0, 8L, 0L, "achievement_lightning_speed_numbers"},
                {1, 8L, 0L, "achievement_lightning_speed_letters"},
                {0, 15L, 0L, "achievement_getting_fast_numbers"},
                {1, 16L, 0L, "achievement_getting_fast_letters"},
                {0, 16L, 0L, "achievement_flawless_numbers"},
                {1, 17L, 0L, "achievement_flawless_letters"},
                {0, 16L, 1L, "achievement_newbie"},
        };
        signIn();
        for (Object[] c : cases) {
            // Clears the log so that only this case's unlocks are counted.
            ShadowLog.clear();
            results(1, (Integer) c[0], (Long) c[1], (Long) c[2]);
            idle(500);
            List<String> unlocked = new ArrayList<>();
            for (String line : sent()) {
                if (line.startsWith("unlockAchievement")) {
                    unlocked.add(line);
                }
            }
            // Exactly one unlock per result: the first rule that matches wins, and no later one
            // adds to it.
            assertEquals(List.of("unlockAchievement " + c[3]), unlocked);
        }
    }

    @Test
    public void optionsMenuAndBackOnGameAndResults() throws Exception {
        Activity[] screens = {GameTest.play(Screens.launch()), results(1, 0, 20, 0)};
        for (Activity screen : screens) {
            Menu menu = shadowOf(screen).getOptionsMenu();
            // Help opens from the menu without closing the screen. Main Menu closes it.
            screen.onOptionsItemSelected(menu.findItem(R.id.help_menu_item));
            assertTrue(Screens.next(screen) instanceof Help);
            screen.onOptionsItemSelected(menu.findItem(R.id.main_menu_item));
            assertTrue(screen.isFinishing());
        }
        // Fresh screens are used for Back, because the ones above are already finishing.
        Activity[] more = {GameTest.play(Screens.launch()), results(1, 0, 20, 0)};
        for (Activity screen : more) {
            screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void playAgainStartsANewGame() throws Exception {
        Activity results = results(0, 0, 20, 0);
        results.findViewById(R.id.playagain).performClick();
        // Play Again starts a new game and closes Results, so Back from that game does not return
        // here.
        assertTrue(Screens.next(results) instanceof NumberTouch);
        assertTrue(results.isFinishing());
    }
}
