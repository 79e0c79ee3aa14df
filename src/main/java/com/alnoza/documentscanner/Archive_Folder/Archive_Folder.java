/*
 * Shows thumbnails of image files found on external storage in a horizontal list, once read access
 * to storage is granted. onCreate binds the ad views, starts a native ad, and then either scans
 * storage through getRecent_downloads and hands the result to DownloadsAdapter, or asks for the
 * permission. When the request is granted, onRequestPermissionsResult recreates the activity so
 * that onCreate runs the scan again. The ad scroll view is hidden only when at least one image is
 * found.
 */
package com.alnoza.documentscanner.Archive_Folder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoza.documentscanner.Ads_Application.Ads_Class;
import com.alnoza.documentscanner.R;

import java.io.File;
import java.util.ArrayList;

public class Archive_Folder extends AppCompatActivity {

    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife like the two fields
     * below.
     */
    RecyclerView recyclerView;
    /**
     * Filled by ButterKnife.bind, so it must stay non-private for the binder to assign it.
     */
    @BindView(R.id.ads_scrollview)
    ScrollView ads_scrollview;
    @BindView(R.id.native_ad_container)
    LinearLayout native_ad_container;


    private RecyclerView.LayoutManager layoutManager;
    private DownloadsAdapter mAdapter;

    /**
     * Request code sent with the permission request and checked again when the result arrives.
     */
    private static final int PARAMS_CODE = 998;

    ArrayList<File> recent_downloads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archivefolder);
        // Must run before the ad container and scroll view are used below, since they stay null
        // until bound.
        ButterKnife.bind(this);

        Ads_Class.loadNativeAd(Archive_Folder.this,
                native_ad_container, "Internal");

        recyclerView = findViewById(R.id.my_recycler_recentDownloads);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        if (hasPermissions()) {

            // The scan starts at the root of external storage.
            File dir = Environment.getExternalStorageDirectory();

            recent_downloads = getRecent_downloads(dir);

            // With an empty result no adapter is set, so the list shows nothing and the ad scroll
            // view stays visible.
            if (recent_downloads.size() > 0) {

                mAdapter = new DownloadsAdapter(Archive_Folder.this, recent_downloads);

                if (ads_scrollview.getVisibility() == View.VISIBLE) {
                    ads_scrollview.setVisibility(View.GONE);
                }

                recyclerView.setAdapter(mAdapter);
            } else {
                Toast.makeText(this, "No data Found!", Toast.LENGTH_SHORT).show();
            }
        } else {
            requestPermis();
        }
    }

    // Collects image files, descending only into folders named "scanSample".
    private ArrayList<File> getRecent_downloads(File root) {

        ArrayList<File> images = new ArrayList<File>();

        // listFiles returns null for a non-directory or an I/O error, which yields an empty list.
        File[] files = root.listFiles();
        if (files == null) {
            return images;
        }

        for (File f : files) {
            // matches with this literal pattern needs the whole name to be equal, so a folder
            // named "scanSample2" is not entered; the toast appears once per matching folder.
            if (f.getName().matches("scanSample")) {
                Toast.makeText(this, "Folder Found!", Toast.LENGTH_SHORT).show();

                images.addAll(getRecent_downloads(f));

            } else if ((f.getName().endsWith(".jpg")
                    || f.getName().endsWith(".png")
                    || f.getName().endsWith(".bmp")) && !f.isHidden()) {
                images.add(f);
            }
        }
        return images;
    }

    public boolean hasPermissions() {

        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

        for (String permission : permissions) {

            // Checks the permission for the calling process or this app itself.
            int res = checkCallingOrSelfPermission(permission);

            if (res != PackageManager.PERMISSION_GRANTED) {

                return false;
            }
        }
        return true;
    }

    private void requestPermis() {

        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

        // Runtime requests exist only from API 23; below that, nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, PARAMS_CODE);
        }
    }

    // The list is built in onCreate, so a granted request rebuilds the screen to load it.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PARAMS_CODE && hasPermissions()) {
            recreate();
        }
    }
}
