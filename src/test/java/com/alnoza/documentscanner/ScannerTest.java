/*
 * Tests MainActivity with a camera result delivered by hand: a bitmap in the "data" extra must end
 * up as one JPEG file in scanSample and the screen must finish, while a cancelled result must
 * leave no folder. NATIVE graphics mode makes compressing and decoding run real image code, so the
 * file's format can be read back.
 */
package com.alnoza.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The scanner saves what the camera app hands back into scanSample/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerTest {

    /**
     * The folder MainActivity writes its scans into under the storage root.
     */
    private final File scanSample = new File(Environment.getExternalStorageDirectory(), "scanSample");

    private MainActivity scanner;
    private ShadowActivity.IntentForResult askedCamera;

    private void start() {
        scanner = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting the screen must immediately ask for a picture; the request is kept so that the
        // result can be matched to it.
        askedCamera = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, askedCamera.intent.getAction());
    }

    @Test
    public void pictureFromCameraIsSavedAsJpegInScanSample() {
        start();
        // The bitmap goes under the "data" key, where MainActivity reads it.
        Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // receiveResult delivers the answer to onActivityResult with the request code the activity
        // used.
        shadowOf(scanner).receiveResult(askedCamera.intent, Activity.RESULT_OK, picture);

        File[] saved = scanSample.listFiles();
        // Exactly one file is expected, so the folder must be empty when the test begins.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, which is enough to get the MIME type without
        // decoding the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void cancelledPictureSavesNothing() {
        start();
        // A cancelled result with no data; save is never called, so the folder is never made.
        shadowOf(scanner).receiveResult(askedCamera.intent, Activity.RESULT_CANCELED, null);
        assertFalse(scanSample.exists());
        assertTrue(scanner.isFinishing());
    }
}
