/*
 * Checks the home screen: what it shows, that Back closes it, that Rules opens the help page, and
 * how scores and awards depend on the sign-in button. It also checks that taps on the home, game
 * and results screens play the click sound only when sounds are on. Sign-in connects on a later
 * pass of the main looper, so the tests run the looper before they expect a connected client.
 */
package com.cyrevan.numbertouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void launcherShowsHomeScreenAndBackClosesIt() throws Exception {
        Activity home = Screens.launch();
        assertTrue(home instanceof MainMenu);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        // Play, Rules, Scores, Settings, Awards and the sign-in button, all expected to be
        // visible.
        int[] buttons = {R.id.ImageView2_Left, R.id.ImageView2_Right, R.id.ImageView3_Left,
                R.id.ImageView3_Right, R.id.ImageView4_Right, R.id.sign_in_button};
        for (int id : buttons) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        // The banner view is the TapForTap AdView class.
        assertTrue(home.findViewById(R.id.ad_view) instanceof com.tapfortap.AdView);

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void rulesOpenHelpWithTheBundledPage() throws Exception {
        Activity home = Screens.launch();
        home.findViewById(R.id.ImageView2_Right).performClick();
        Activity help = Screens.next(home);
        assertTrue(help instanceof Help);
        WebView page = (WebView) help.findViewById(R.id.helpview);
        // Help loads the page from the app's assets, not over the network.
        assertEquals("file:///android_asset/help.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = help.getAssets().open("help.html")) {
            // The bundled page has to name the same 0.3 second penalty per error that Results
            // adds.
            assertTrue(new String(in.readAllBytes()).contains("0.3 seconds"));
        }
    }

    @Test
    public void scoresAndAwardsNeedSignInWhichTheButtonToggles() throws Exception {
        Activity home = Screens.launch();
        View signIn = home.findViewById(R.id.sign_in_button);
        View scores = home.findViewById(R.id.ImageView3_Left);
        View awards = home.findViewById(R.id.ImageView4_Right);
        for (View button : new View[] {scores, awards}) {
            assertAsksForSignIn(home, button);
        }

        // The button switches to the sign-out picture at once, but the client is connected only
        // when the posted connect task runs. So scores still asks for sign-in on the next line.
        signIn.performClick();
        assertEquals(R.drawable.signout, shadowOf(signIn.getBackground()).getCreatedFromResId());
        assertAsksForSignIn(home, scores);
        // Runs the posted connect task. After this, scores and awards start the games client's
        // screens.
        GameTest.idle(0);
        scores.performClick();
        assertEquals(GamesClient.class.getName() + ".SHOW_LEADERBOARDS",
                shadowOf(home).getNextStartedActivity().getAction());
        awards.performClick();
        assertEquals(GamesClient.class.getName() + ".SHOW_ACHIEVEMENTS",
                shadowOf(home).getNextStartedActivity().getAction());

        // Signing out disconnects at once, so scores asks for sign-in again with no idle needed.
        signIn.performClick();
        assertEquals(R.drawable.sign_in, shadowOf(signIn.getBackground()).getCreatedFromResId());
        assertAsksForSignIn(home, scores);
    }

    /** Taps the button and checks that the home screen asks for sign-in and starts nothing. */
    static void assertAsksForSignIn(Activity home, View button) {
        // Clears earlier toasts so that an older "Please Sign-In first" cannot satisfy the check.
        ShadowToast.reset();
        button.performClick();
        assertEquals("Please Sign-In first", ShadowToast.getTextOfLatestToast());
        // A null here means the tap started no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    static boolean clicked(Object screen) {
        // Reads the private mSoundManager and then its mSoundPool by reflection, so renaming
        // either field breaks this helper.
        Object sounds = ReflectionHelpers.getField(screen, "mSoundManager");
        SoundPool pool = ReflectionHelpers.getField(sounds, "mSoundPool");
        return shadowOf(pool).wasResourcePlayed(R.raw.click);
    }

    @Test
    public void tapsClickOnlyWithSoundsOn() throws Exception {
        // The sound preference is stored before each launch, so every screen in that pass reads
        // that value.
        for (boolean on : new boolean[] {true, false}) {
            GameTest.prefs().edit().putBoolean(Main.GAME_PREFERENCES_SOUNDS, on).commit();
            Activity home = Screens.launch();
            Activity game = GameTest.play(home);
            assertEquals(on, clicked(home));
            GameTest.button(game, "1").performClick();
            assertEquals(on, clicked(game));
            // Normal numbers, 20 s, no errors. The post-score tap still clicks even though it is
            // refused for lack of sign-in.
            Activity results = ResultsTest.results(1, 0, 20, 0);
            results.findViewById(R.id.postscore).performClick();
            assertEquals(on, clicked(results));
        }
    }
}
