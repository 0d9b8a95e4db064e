/*
 * Drives a full Normal numbers game through the real screens: Play, the intro dialog, one wrong
 * tap, all 25 correct taps, then Results. It checks the timing, the penalty and the saved record.
 * The static helpers are reused by the other test classes. They read the preference file the app
 * uses, find board buttons by their trimmed label, and move the paused main-looper clock forward
 * so the game's elapsed time is exact.
 */
package com.cyrevan.numbertouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Uses the same file name and mode as Main, so values written here are what the screens read,
     * and the reverse.
     */
    static SharedPreferences prefs() {
        return Screens.context().getSharedPreferences(Main.GAME_PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Presses Play on the home screen and Go in the game's intro dialog. */
    static Activity play(Activity home) throws Exception {
        // ImageView2_Left is the home screen's Play button.
        home.findViewById(R.id.ImageView2_Left).performClick();
        Activity game = Screens.next(home);
        // The game opens the intro dialog while it starts, so by this point it is the latest
        // dialog shown.
        AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Touch the numbers in order as fast as you can!",
                ((TextView) intro.findViewById(R.id.points)).getText().toString());
        intro.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return game;
    }

    /** The board's buttons, row by row. */
    static List<Button> buttons(View view) {
        // A depth-first walk in child order, so the buttons come back row by row. A Button is
        // collected and not searched further.
        List<Button> found = new ArrayList<>();
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    static Button button(Activity game, String label) {
        for (Button b : buttons(shadowOf(game).getContentView())) {
            // Labels are trimmed first, since the board's text may be padded.
            if (b.getText().toString().trim().equals(label)) {
                return b;
            }
        }
        // Fails the test when no button has this label, which is what happens if the game draws
        // letters where numbers were expected.
        throw new AssertionError("no button " + label);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String modeText(Activity game) {
        ViewGroup board = (ViewGroup) shadowOf(game).getContentView();
        // The mode and "Next" text is the first child of the last row under the content view, so
        // this breaks if the board layout gains a row below it.
        ViewGroup last = (ViewGroup) board.getChildAt(board.getChildCount() - 1);
        return ((TextView) last.getChildAt(0)).getText().toString();
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward and runs every task that falls due. The game's
        // elapsed time is measured on this clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void normalNumbersGameCountsTheWrongTapAndOpensResults() throws Exception {
        // Difficulty 1 is Normal. Normal adds the error penalty that this test checks.
        prefs().edit().putInt(Main.GAME_PREFERENCES_DIFFICULTY, 1).commit();
        Activity game = play(Screens.launch());
        List<Button> board = buttons(shadowOf(game).getContentView());
        assertEquals(25, board.size());
        List<String> labels = new ArrayList<>();
        for (Button b : board) {
            labels.add(b.getText().toString().trim());
        }
        for (int n = 1; n <= 25; n++) {
            assertTrue(labels.contains(String.valueOf(n)));
        }
        // 12.5 seconds pass here, yet Results receives time_key 12. The half second is dropped
        // before the penalty is added.
        idle(12_500);

        // Tapping 2 while 1 is still expected counts as a wrong tap: a toast, a 200 ms vibration
        // and one error.
        button(game, "2").performClick();
        assertTrue(ShadowToast.showedToast("Invalid Choice"));
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());

        button(game, "1").performClick();
        // A correctly tapped button is turned grey.
        assertEquals(R.drawable.greyblankbutton,
                shadowOf(button(game, "1").getBackground()).getCreatedFromResId());
        assertTrue(modeText(game).endsWith("Next: 2"));
        for (int n = 2; n <= 25; n++) {
            button(game, String.valueOf(n)).performClick();
        }
        // The 25th correct tap ends the game and starts Results.
        assertTrue(game.isFinishing());

        Activity results = Screens.next(game);
        assertTrue(results instanceof Results);
        assertEquals(12, results.getIntent().getLongExtra("time_key", -1));
        assertEquals("Game Time: 12.0", text(results, R.id.gametime));
        assertEquals("Normal Mode: Numbers", text(results, R.id.gamemode));
        assertEquals("Errors: 1.0", text(results, R.id.errors));
        // One error at 0.3 s each gives 0.3, so the final time is 12 + 0.3 = 12.3.
        assertEquals("Penalty Time: 0.3 seconds", text(results, R.id.penalty));
        assertEquals("Final Time: 12.3 seconds", text(results, R.id.adjtime));
        assertTrue(ShadowToast.showedToast("New Record!"));
        // The record is saved as the final time's text, under the numbers key because the mode is
        // 0.
        assertEquals("12.3", prefs().getString(Main.GAME_PREFERENCES_RECORD, null));
    }
}
