/*
 * Robolectric tests for the MainMenu2 home screen. Each tile and drawer entry is triggered, and
 * the intent it started is taken from the shadow activity's queue, which is first in, first out,
 * so the asserts follow the order of the taps. The helpers start the screen, cut the network, run
 * a drawer item by id, click and then drain the looper, and pop the next started intent. All
 * screens in a test share one application, so the rate-us preferences survive between starts; that
 * is why the rate dialog tests start the screen several times.
 */
package com.alnoza.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.alnoza.documentscanner.Archive_Folder.Archive_Folder;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen, its tiles, its drawer and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Application context; connectivity and preferences set on it reach every activity started in
     * the same test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private MainMenu2 start() {
        return Robolectric.buildActivity(MainMenu2.class).setup().get();
    }

    private void offline() {
        // A null active network is how these tests make the home screen see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Runs the drawer item's handler directly, as if it had been chosen, without opening the
     * drawer.
     */
    private void drawer(MainMenu2 home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** Taps the view; the looper then runs what the tap posted (ButterKnife's debouncing, dialogs). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call removes one intent from the queue, so calling it twice reads the first and then
     * the second start.
     */
    private static Intent next(MainMenu2 home) {
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Compares the explicit component's class name, so this only fits intents that name a
        // screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void homeHasToolbarDrawerTilesAndAdPlace() {
        MainMenu2 home = start();
        assertTrue(home.getSupportActionBar() != null);
        Menu drawerMenu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertEquals(8, drawerMenu.size());
        for (int tile : new int[]{R.id.container_scan, R.id.container_archive, R.id.container_aboutus,
                R.id.container_policy, R.id.container_share, R.id.container_more}) {
            // isShown is true only when the tile and all of its parents are visible.
            assertTrue(home.findViewById(tile).isShown());
        }
        assertTrue(((LinearLayout) home.findViewById(R.id.native_ad_container)).getChildAt(0) instanceof AdView);
        // The settings menu item must be handled, which is shown by the method returning true.
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
    }

    @Test
    public void scanAsksForPermissionsThenOpensScanner() {
        MainMenu2 home = start();
        // Without grants the tile asks for three permissions. Robolectric records that request as
        // a started intent with ACTION_REQUEST_PERMISSIONS, and no scanner intent follows it.
        tap(home.findViewById(R.id.container_scan));
        assertEquals(3, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(home).getAction());
        assertNull(next(home));

        // Once all three permissions are granted, both the tile and the drawer entry open the
        // scanner.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(home.findViewById(R.id.container_scan));
        assertOpens(MainActivity.class, next(home));
        drawer(home, R.id.nav_scan);
        assertOpens(MainActivity.class, next(home));
    }

    @Test
    public void archiveAndAboutOpenTheirScreensWithTheAdPlace() {
        MainMenu2 home = start();
        tap(home.findViewById(R.id.container_archive));
        assertOpens(Archive_Folder.class, next(home));
        drawer(home, R.id.nav_archive);
        assertOpens(Archive_Folder.class, next(home));

        // Two starts are queued before any is read: the first next returns the tile's intent and
        // the second the drawer's.
        tap(home.findViewById(R.id.container_aboutus));
        drawer(home, R.id.nav_aboutus);
        assertOpens(Aboutus_Activity.class, next(home));
        Intent about = next(home);
        assertOpens(Aboutus_Activity.class, about);
        // The About screen is built from the intent the home screen sent, so it starts as it would
        // in the app.
        Aboutus_Activity screen = Robolectric.buildActivity(Aboutus_Activity.class, about).setup().get();
        assertTrue(((LinearLayout) screen.findViewById(R.id.native_ad_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void linksOpenOnlineAndToastOffline() {
        MainMenu2 home = start();
        tap(home.findViewById(R.id.container_policy));
        // The tile and the drawer entry must open the same address.
        assertEquals("https://appmaker.example/privacy-policy", next(home).getDataString());
        drawer(home, R.id.nav_privacy);
        assertEquals("https://appmaker.example/privacy-policy", next(home).getDataString());

        tap(home.findViewById(R.id.container_more));
        assertEquals("https://play.google.com/store/apps/developer?id=Parity+Zone", next(home).getDataString());
        drawer(home, R.id.nav_more);
        assertEquals("https://play.google.com/store/apps/developer?id=Parity+Zone", next(home).getDataString());

        tap(home.findViewById(R.id.container_share));
        drawer(home, R.id.nav_share);
        // The share tile and the share drawer entry each queued a chooser; the loop reads both in
        // that order and checks the shared text inside each one.
        for (int i = 0; i < 2; i++) {
            Intent chooser = next(home);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                    .contains("https://play.google.com/store/apps/details?id=com.alnoza.documentscanner"));
        }

        drawer(home, R.id.nav_rate);
        assertEquals("market://details?id=com.alnoza.documentscanner", next(home).getDataString());

        // The connection is cut only after the online checks. The two offline toasts have
        // different texts, "Network" and "Internet", so each is matched exactly.
        offline();
        tap(home.findViewById(R.id.container_policy));
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
        tap(home.findViewById(R.id.container_share));
        assertEquals("No Internet Connection!!!", ShadowToast.getTextOfLatestToast());
        // Neither offline tap may start anything.
        assertNull(next(home));
    }

    @Test
    public void rateWithoutStoreAppSaysSo() {
        MainMenu2 home = start();
        // With checkActivities on, starting an intent that no activity handles throws
        // ActivityNotFoundException, so rating fails and the toast shows; the leading space is
        // part of the expected text.
        shadowOf(home.getApplication()).checkActivities(true);
        drawer(home, R.id.nav_rate);
        assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesDrawerThenAsksBeforeLeaving() {
        MainMenu2 home = start();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // false opens the drawer without animation, so it is fully open before back is pressed.
        drawer.openDrawer(Gravity.START, false);
        // With the drawer open, back must only close it, with no exit dialog.
        home.onBackPressed();
        // Robolectric draws no frames: the drawer's slide is moved on by hand.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll steps the drawer's scroller; about 60 steps of 16 ms let the slide
            // finish.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back now brings up the exit dialog, which holds a banner.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(((LinearLayout) exit.findViewById(R.id.native_ad_container)).getChildAt(0) instanceof AdView);
        // "No" dismisses the dialog and leaves the screen running.
        tap(exit.findViewById(R.id.btnNO_AlertDialog));
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Each back press builds a new dialog, so the latest one is looked up again before tapping
        // Exit.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnExit_AlertDialog));
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateUsDialogShowsOnSecondLaunchAndRateNowOpensStore() {
        // The first start shows no rate dialog; the second start in the same test does, because
        // the preferences are kept between them.
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainMenu2 home = start();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
        assertEquals("Later", rate.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Never", rate.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        tap(rate.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.alnoza.documentscanner", next(home).getDataString());

        // The dialog record is cleared so that a null afterwards means this third start showed no
        // new dialog after "Rate now".
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void laterAndNeverPutTheRateUsDialogOff() {
        for (int button : new int[]{DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            // Clearing the preferences makes each button's round begin from a first launch; two
            // starts then bring the dialog up.
            app.getSharedPreferences("app_rate", Context.MODE_PRIVATE).edit().clear().commit();
            start();
            start();
            tap(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
            ShadowAlertDialog.reset();
            start();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
