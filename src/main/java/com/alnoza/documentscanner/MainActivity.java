/*
 * Asks the system camera app for one picture, saves the bitmap it returns as a JPEG under external
 * storage, and then closes. onCreate sends the request, onActivityResult checks that the answer
 * belongs to that request and succeeded, save writes the file and shows a toast, and the screen
 * finishes whatever the outcome.
 */
package com.alnoza.documentscanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The scanner: asks the camera app for a picture and saves it as a JPEG in scanSample, the folder
 * that Archive_Folder lists.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code sent with the camera request.
     */
    private static final int CAPTURE_CODE = 977;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asked once; a re-created screen waits for the answer already asked for.
        if (savedInstanceState == null) {
            // No EXTRA_OUTPUT is given, so the camera app returns a small Bitmap in the result's
            // "data" extra rather than writing a file.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picture saves nothing; either way the screen closes.
        if (requestCode == CAPTURE_CODE && resultCode == RESULT_OK && data != null
                && data.getExtras() != null) {
            // The cast assumes "data" holds a Bitmap, which is how the camera app replies when no
            // output location was given.
            save((Bitmap) data.getExtras().get("data"));
        }
        // This runs for a cancelled request and for another request code too, so the screen never
        // stays open after one answer.
        finish();
    }

    private void save(Bitmap picture) {
        File dir = new File(Environment.getExternalStorageDirectory(), "scanSample");
        // The result of mkdirs is ignored; if the folder cannot be made, FileOutputStream throws
        // and the failure toast shows instead.
        dir.mkdirs();
        // The name is taken from the current millisecond, so two saves within the same millisecond
        // would get the same name and the second would overwrite the first.
        File file = new File(dir, "scan_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 is on Bitmap's 0 to 100 scale, where 100 keeps the most detail.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            Toast.makeText(this, "Saved in " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the scan", Toast.LENGTH_SHORT).show();
        }
    }
}
