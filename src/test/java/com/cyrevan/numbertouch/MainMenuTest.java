package com.cyrevan.numbertouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void launcherShowsHomeScreenAndBackClosesIt() throws Exception {
        Activity home = Screens.launch();
        assertTrue(home instanceof MainMenu);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        int[] buttons = {R.id.ImageView2_Left, R.id.ImageView2_Right, R.id.ImageView3_Left,
                R.id.ImageView3_Right, R.id.ImageView4_Right, R.id.sign_in_button};
        for (int id : buttons) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertTrue(home.findViewById(R.id.ad_view) instanceof com.tapfortap.AdView);

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
