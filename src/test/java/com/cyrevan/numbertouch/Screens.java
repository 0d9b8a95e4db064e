/*
 * Test helper that starts the app's activities through Robolectric, following the intents the app
 * itself fires. This way each test moves between screens as a user would, without naming the
 * activity classes it expects.
 */
package com.cyrevan.numbertouch;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the app's screens the way the app joins them: the launcher first, then each started intent. */
final class Screens {
    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity with the launcher's intent. */
    static Activity launch() throws Exception {
        // The launcher intent comes from the manifest, so a manifest with no launcher activity
        // fails here.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertNotNull(intent);
        return start(intent);
    }

    /** Starts the activity that {@code from} asked for last. */
    static Activity next(Activity from) throws Exception {
        // Robolectric removes the intent as it returns it, so each started activity can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        // Needs an explicit component. An intent that names only an action fails here.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // views and dialogs exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
