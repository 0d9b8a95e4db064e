/*
 * Goes from the home screen to Settings and checks that the stored choices are shown. It changes
 * every choice, resets the records, and then plays a Normal letters game to see that the game and
 * Results read the new values. The reset means any finishing time becomes the new letters record.
 */
package com.cyrevan.numbertouch;

import static com.cyrevan.numbertouch.GameTest.button;
import static com.cyrevan.numbertouch.GameTest.idle;
import static com.cyrevan.numbertouch.GameTest.prefs;
import static com.cyrevan.numbertouch.GameTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void choicesAreStoredAndReadByTheNextGame() throws Exception {
        // Skin 5 should show as Pink. Both records of 5.0 are there so the test can see that reset
        // clears them.
        prefs().edit().putBoolean(Main.GAME_PREFERENCES_SOUNDS, true)
                .putString(Main.GAME_PREFERENCES_RECORD, "5.0")
                .putString(Main.GAME_PREFERENCES_RECORD_LETTERS, "5.0")
                .putInt(Main.GAME_PREFERENCES_SKIN, 5).commit();
        Activity home = Screens.launch();
        home.findViewById(R.id.ImageView3_Right).performClick();
        Activity settings = Screens.next(home);
        assertTrue(settings instanceof Settings);

        CheckBox sounds = (CheckBox) settings.findViewById(R.id.checkbox);
        Spinner skin = (Spinner) settings.findViewById(R.id.Spinner_Skin);
        assertTrue(sounds.isChecked());
        assertEquals("Pink", skin.getSelectedItem());
        // This click turns sounds off, since the box starts checked.
        sounds.performClick();
        ((Spinner) settings.findViewById(R.id.Spinner_Duration)).setSelection(1);
        ((Spinner) settings.findViewById(R.id.Spinner_Mode)).setSelection(1);
        // Skin position 3 is Orange.
        skin.setSelection(3);
        assertEquals("Orange", skin.getSelectedItem());
        settings.findViewById(R.id.resetscores).performClick();
        // Runs anything the widgets posted to the main looper before the stored values are read
        // back.
        idle(100);
        assertFalse(prefs().getBoolean(Main.GAME_PREFERENCES_SOUNDS, true));
        assertFalse(prefs().contains(Main.GAME_PREFERENCES_RECORD));

        Activity game = GameTest.play(Screens.launch());
        assertEquals(25, GameTest.buttons(shadowOf(game).getContentView()).size());
        // A to Y is 25 letters, one for each board button.
        for (char letter = 'A'; letter <= 'Y'; letter++) {
            Button b = button(game, String.valueOf(letter));
            assertEquals(R.drawable.blank_orange, shadowOf(b.getBackground()).getCreatedFromResId());
        }
        // 9.5 s pass, and the wrong tap on B adds one 0.3 s penalty. The game counts 9 s, so the
        // final time is 9.3.
        idle(9_500);
        button(game, "B").performClick();
        for (char letter = 'A'; letter <= 'Y'; letter++) {
            button(game, String.valueOf(letter)).performClick();
            if (letter == 'A') {
                assertTrue(GameTest.modeText(game).endsWith("Next: B"));
            }
        }
        // Sounds were switched off above, so the game played no click.
        assertFalse(MainMenuTest.clicked(game));

        Activity results = Screens.next(game);
        assertEquals("Normal Mode: Letters", text(results, R.id.gamemode));
        assertEquals("Final Time: 9.3 seconds", text(results, R.id.adjtime));
        assertTrue(ShadowToast.showedToast("New Record!"));
        // 9.3 is stored even though it is slower than the 5.0 set earlier, because reset removed
        // that record.
        assertEquals("9.3", prefs().getString(Main.GAME_PREFERENCES_RECORD_LETTERS, null));
    }
}
