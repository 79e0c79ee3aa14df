/*
 * Robolectric tests for MainMenu: banner visibility according to purchase state, the side panel
 * and its delayed entries, the tiles, remove-ads, leaving, and the permission answers. Ownership
 * is set through a static BillingProcessor.setOwned call, so it outlives a test unless it is
 * reset, which the @After method does. The side panel is reached as the drawer's second child, and
 * its entries are found by their visible text. Started intents are popped from the shadow
 * activity's queue, so the request that the screen sends at start has to be discarded before the
 * tiles are checked.
 */
package com.alnoza.documentscanner;

import static com.alnoza.documentscanner.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The second home screen, its side menu, tiles, purchase and leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The product id whose ownership the tests switch on and off.
     */
    private final String product = app.getString(R.string.purchaseID);

    @After
    public void notOwned() {
        BillingProcessor.setOwned(product, false);
    }

    private MainMenu start() {
        return Robolectric.buildActivity(MainMenu.class).setup().get();
    }

    private static Intent next(MainMenu menu) {
        return shadowOf(menu).getNextStartedActivity();
    }

    private static ViewGroup openSideMenu(MainMenu menu) {
        menu.drawerLayout.openDrawer(Gravity.START, false);
        // The panel is taken to be drawerLayout's second child; the cast assumes it is a
        // ViewGroup.
        return (ViewGroup) menu.drawerLayout.getChildAt(1);
    }

    /**
     * Clicks every child whose text matches exactly; a name that no entry has clicks nothing, and
     * a child that is not a TextView fails the cast.
     */
    private static void tapEntry(ViewGroup panel, String name) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (((TextView) panel.getChildAt(i)).getText().toString().equals(name)) {
                panel.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void unpaidShowsBannersAndSideMenuListsItsItems() {
        // The first start only primes the stored launch state; the second is expected to show an
        // AlertDialog that holds adView15.
        start();
        MainMenu menu = start();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.adView17).getVisibility());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.adView15));

        ViewGroup panel = openSideMenu(menu);
        // The panel's entries are expected in exactly this order, with nothing else in it.
        String[] names = {"Close1", "Home", "Remove", "Share", "More", "Rate", "Privacy", "Close2"};
        assertEquals(names.length, panel.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) panel.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void paidHidesTheBanner() {
        BillingProcessor.setOwned(product, true);
        assertEquals(View.GONE, start().findViewById(R.id.adView17).getVisibility());
    }

    @Test
    public void sideMenuItemsActAfterTheirDelay() {
        MainMenu menu = start();
        // Throws away the permission request intent that the screen starts when it opens.
        next(menu);
        ViewGroup panel = openSideMenu(menu);
        String[][] expected = {
                {"Home", MainMenu.class.getName()},
                {"Share", Intent.ACTION_CHOOSER},
                {"More", "https://play.google.com/store/apps/developer?id=Demo+Developer"},
                {"Rate", "market://details?id=com.alnoza.documentscanner"},
                {"Privacy", "http://privacy-policy.example/2017/08/privacy-policy.html"}};
        for (String[] entry : expected) {
            // A tap starts nothing at once; only after 600 ms of looper time does the entry's
            // intent appear.
            tapEntry(panel, entry[0]);
            assertNull(next(menu));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Intent intent = next(menu);
            // The intent is reduced to its component class, else its data, else its action:
            // Share's chooser has neither component nor data, so it gives ACTION_CHOOSER.
            String got = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getData() != null ? intent.getDataString() : intent.getAction();
            assertEquals(entry[0], entry[1], got);
        }

        tapEntry(panel, "Remove");
        // 400 ms is enough for Remove; while the product is not owned, it ends in the
        // purchase-failed toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Purchase not done! Restart app & try again", ShadowToast.getTextOfLatestToast());

        // The toast record is cleared so that the nulls below show the two Close entries started
        // and toasted nothing.
        ShadowToast.reset();
        tapEntry(panel, "Close1");
        tapEntry(panel, "Close2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(next(menu));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tilesScanMoreArchiveAndShare() {
        MainMenu menu = start();
        // Starting the screen asks for three permissions at once.
        assertEquals(3, shadowOf(menu).getLastRequestedPermission().requestedPermissions.length);
        next(menu);
        tap(menu.findViewById(R.id.container_scan));
        // Without grants, the scan tile starts nothing.
        assertNull(next(menu));
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(menu.findViewById(R.id.container_scan));
        assertEquals(MainActivity.class.getName(), next(menu).getComponent().getClassName());

        tap(menu.findViewById(R.id.container_more));
        assertEquals("https://play.google.com/store/apps/developer?id=Demo+Developer", next(menu).getDataString());
        tap(menu.findViewById(R.id.container_archive));
        // The archive tile only shows the toast "Archive" and opens no screen.
        assertEquals("Archive", ShadowToast.getTextOfLatestToast());
        tap(menu.findViewById(R.id.container_share));
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = next(menu).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.alnoza.documentscanner"));
    }

    @Test
    public void removeAdsAsksTheStoreUnlessAlreadyPurchased() {
        MainMenu menu = start();
        // The toast depends on ownership: not owned gives the purchase-failed text, owned gives
        // "Already Purchased".
        tap(menu.findViewById(R.id.remove));
        assertEquals("Purchase not done! Restart app & try again", ShadowToast.getTextOfLatestToast());

        BillingProcessor.setOwned(product, true);
        tap(menu.findViewById(R.id.remove));
        assertEquals("Already Purchased", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingUnpaidOffersBackAndExit() {
        MainMenu menu = start();
        // Unpaid, back shows a custom dialog with back and exit views; its toast ends in "." where
        // the paid dialog's ends in "!".
        menu.onBackPressed();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.back));
        assertEquals("No Problem. Welcome back!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.exit));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void leavingPaidAsksYesOrNo() {
        BillingProcessor.setOwned(product, true);
        MainMenu menu = start();
        menu.onBackPressed();
        // Paid, back shows a support AlertDialog whose negative button stays and whose positive
        // "Yes" button finishes.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("No Problem! Welcome back!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void refusedPermissionsToastOnlyWhereAndroidSaysToExplain() {
        MainMenu menu = start();
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        // Three denials, in the same order as the permissions that were asked for.
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // Android says no rationale is needed for any of them, so a denial alone shows no toast.
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Rationale is now true for write storage; granted answers still show no toast, but a
        // denial then does, so the toast needs both a denial and a rationale.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertNull(ShadowToast.getTextOfLatestToast());

        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals("You have to give permission to use this app. Thanks!!!", ShadowToast.getTextOfLatestToast());
    }
}
