/*
 * Checks the app's start-up: the application class is LeakCanaryInit, the launcher activity from
 * the manifest opens MainMenu2 only after five seconds and finishes itself, and leaving the splash
 * early opens nothing. Time is advanced on the main looper by hand, so the delay is tested at its
 * exact edge.
 */
package com.alnoza.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The app starts as the manifest says, and the splash hands over to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashForFiveSecondsThenOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LeakCanaryInit);
        // The launch intent resolves to the launcher activity the manifest declares, so the test
        // does not name that class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // At 4900 ms nothing has started yet; the next 100 ms reach 5000 ms, and the home screen
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenu2.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The home screen that the splash opens comes up with its toolbar as the action bar.
        MainMenu2 home = Robolectric.buildActivity(MainMenu2.class, next).setup().get();
        assertTrue(home.getSupportActionBar() != null);
    }

    @Test
    public void leavingSplashBeforeTheDelayOpensNothing() {
        // Back is pressed and the splash is torn down before the delay ends; idling a full five
        // seconds afterwards must not start any activity anywhere in the application.
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
