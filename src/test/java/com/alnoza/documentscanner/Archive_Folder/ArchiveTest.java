/*
 * Robolectric tests for Archive_Folder. Each test creates files under the emulated external
 * storage root, starts the screen and checks the list adapter, toasts, ad views and the intent
 * sent for a tapped scan. start grants read permission before the activity is built and then runs
 * the main looper, so the listing has finished before anything is checked. The last test skips
 * that grant so that it can follow the permission request and answer it by hand.
 */
package com.alnoza.documentscanner.Archive_Folder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alnoza.documentscanner.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/** The archive lists the scans it finds, and a tapped one opens in a viewer. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

    /**
     * The storage root as Robolectric reports it; scanSample and the other test folders are
     * created under it.
     */
    private final File root = Environment.getExternalStorageDirectory();

    private Archive_Folder start() {
        // The permission is granted before setup, so the activity can list files at once without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Archive_Folder archive = Robolectric.buildActivity(Archive_Folder.class).setup().get();
        // Runs whatever the activity posted to the main thread while starting, so the adapter is
        // set before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return archive;
    }

    /**
     * Creates the parent folders and an empty file. createNewFile returns false if the file exists
     * already, and the test goes on regardless.
     */
    private static File file(File dir, String name) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        f.createNewFile();
        return f;
    }

    @Test
    public void listsImagesInScanSampleAndRootAndOpensTappedOne() throws IOException {
        byte[] scan = {1, 2, 3};
        // One image in scanSample and one at the root: both are expected in the list, which gives
        // the count of 2 below.
        Files.write(file(new File(root, "scanSample"), "scan.jpg").toPath(), scan);
        Files.write(file(root, "photo.png").toPath(), scan);
        Archive_Folder archive = start();

        RecyclerView list = archive.findViewById(R.id.my_recycler_recentDownloads);
        assertEquals(2, list.getAdapter().getItemCount());
        // The ads scroll view is hidden once there are scans to list.
        assertEquals(View.GONE, archive.findViewById(R.id.ads_scrollview).getVisibility());

        // The test does not say which of the two items comes first; both files hold the same
        // bytes, so the content check holds either way.
        View thumbnail = list.getChildAt(0);
        thumbnail.performClick();
        Intent view = shadowOf(archive).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The viewer gets a content URI that it is allowed to read the scan through.
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver shows that the URI leads back to the saved bytes,
        // not just that it has the right scheme.
        try (InputStream in = archive.getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(scan, in.readAllBytes());
        }
    }

    @Test
    public void entersOnlyScanSampleFoldersAndKeepsOnlyImageNames() throws IOException {
        // notes.txt is not an image and Pictures is not a scanSample folder, so both must be left
        // out; of page.bmp in the nested scanSample and upper.JPG at the root, only one may be
        // kept for the count to be 1.
        file(new File(root, "scanSample"), "notes.txt");
        file(new File(root, "Pictures"), "holiday.jpg");
        file(new File(root, "scanSample/scanSample"), "page.bmp");
        file(root, "upper.JPG");
        Archive_Folder archive = start();

        RecyclerView list = archive.findViewById(R.id.my_recycler_recentDownloads);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void noImagesSaysNoDataAndKeepsTheAdPlace() {
        Archive_Folder archive = start();
        // With nothing to list, the screen shows this toast, never sets an adapter, and still
        // places a banner in the ad container.
        assertEquals("No data Found!", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) archive.findViewById(R.id.my_recycler_recentDownloads)).getAdapter());
        assertTrue(((LinearLayout) archive.findViewById(R.id.native_ad_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void withoutStoragePermissionItAsksForItAndListsOnceGranted() throws IOException {
        file(new File(root, "scanSample"), "scan.jpg");
        // No grant is made here, so starting the screen makes it ask for the permission.
        ActivityController<Archive_Folder> controller = Robolectric.buildActivity(Archive_Folder.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);

        // The grant is recorded before the result is delivered, in case the activity checks the
        // permission again. Robolectric never answers a request on its own, so the result is
        // passed in by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        controller.get().onRequestPermissionsResult(request.requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.my_recycler_recentDownloads);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
