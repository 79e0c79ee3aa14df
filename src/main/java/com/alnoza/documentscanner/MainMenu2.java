/*
 * Serves as the app's home screen, where a toolbar drawer and a set of tappable containers lead to
 * scanning, the archive, the about screen, the privacy page, rating, sharing and more apps.
 * onCreate has to call ButterKnife.bind before the native ad is loaded into native_ad_container.
 * It also preloads the interstitials held in the static Ads_Class and sets up the rate prompt. The
 * scan, archive and about actions check an interstitial first, while the web and store links first
 * check isOnline. Back closes an open drawer; otherwise AlertBox asks whether to exit.
 */
package com.alnoza.documentscanner;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.alnoza.documentscanner.Ads_Application.Ads_Class;
import com.alnoza.documentscanner.Archive_Folder.Archive_Folder;
import com.sdsmdg.tastytoast.TastyToast;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import hotchemi.android.rate.StoreType;

/**
 * The activity is its own drawer listener, so every drawer tap reaches onNavigationItemSelected
 * once onCreate registers it with the NavigationView.
 */
public class MainMenu2 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Set by MainMenu2_ViewBinding when ButterKnife.bind runs, so it is null before that call.
     */
    @BindView(R.id.native_ad_container)
    LinearLayout native_ad_container;

    /**
     * Request code sent with the permission request in requestPermis.
     */
    private static final int PARAMS_CODE = 978;
    OnClickButtonListener onClickButtonListener;

    LinearLayout ShareIt, MoreApps, Scan, Archive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu2);
        // The Facebook SDK is initialised and app activation is logged before the ad loaders below
        // run.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplicationContext());

        // This has to come after setContentView, because binding looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Fills the bound container with a native ad, so it depends on the bind above.
        Ads_Class.loadNativeAd(this, native_ad_container, "Index");
        // Preloads the interstitials that the click handlers check later. The current ButtonClick
        // value from the shared Ads_Class state is handed to this loader.
        Ads_Class.FBInterstitialLoader(this, Ads_Class.ButtonClick);
        Ads_Class.InterstitialLoader(this);



        /******////////-----------------For Rate us --------------------/////////*********/

        AppRate.with(getApplicationContext())
                .setStoreType(StoreType.GOOGLEPLAY)
                .setInstallDays(0)
                .setLaunchTimes(2)
                .setRemindInterval(5)
                .setShowLaterButton(true)
                .setDebug(false)
                .setCancelable(false)

                .setTitle(R.string.new_rate_dialog_title)
                .setTextLater(R.string.new_rate_dialog_later)
                .setTextNever(R.string.new_rate_dialog_never)
                .setTextRateNow(R.string.new_rate_dialog_ok);
        // With the builder settings above, the prompt is asked for from the second launch on, with
        // no wait in install days and a five-day remind interval. monitor records this launch, and
        // the next line shows the dialog only when those conditions hold.
        AppRate.with(getApplicationContext()).monitor();
        AppRate.showRateDialogIfMeetsConditions(this);




        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // With the drawer closed, back does not finish the activity directly; the exit dialog
            // decides.
            AlertBox();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu2, menu);
        return true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {


            // The settings item is consumed without doing anything.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {

            // Already on the home screen; only the drawer is closed
        } else if (id == R.id.nav_scan) {

            // Stored in the shared Ads_Class state before the permission check or the ad runs.
            Ads_Class.ButtonClick = "Scan";
            // If any of the three permissions is missing, only the request is made and the scan
            // screen is not opened on this tap, so the user taps again after granting.
            if (!hasPermissions()) {
                requestPermis();
            } else {
                // When the interstitial is ready, only the ad is shown and this method does not
                // start MainActivity; otherwise MainActivity opens at once.
                if (Ads_Class.interstitialAd.isAdLoaded()) {
                    Ads_Class.interstitialAd.show();
                } else {
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);
                }
            }


        } else if (id == R.id.nav_archive) {

            // If the ad is ready, it is shown, and the listener set below opens the archive when
            // the ad closes. Otherwise the archive opens at once and a new ad load starts for the
            // next tap.
            if (Ads_Class.mInterstitialAd.isLoaded()) {
                Ads_Class.mInterstitialAd.show();
            } else {
                Intent i = new Intent(getApplicationContext(), Archive_Folder.class);
                startActivity(i);
                Ads_Class.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            // The archive and about actions use the same shared ad and each sets its listener on
            // every tap. The screen opened when that ad next closes is therefore the one chosen
            // last.
            Ads_Class.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent i = new Intent(getApplicationContext(), Archive_Folder.class);
                    startActivity(i);
                }
            });

        } else if (id == R.id.nav_privacy) {

            // Offline, only an error toast is shown. Online, the page is handed to whichever app
            // handles ACTION_VIEW for the link.
            if (isOnline()) {
                Intent myWebLink1 = new Intent(android.content.Intent.ACTION_VIEW);
                myWebLink1.setData(Uri.parse("https://appmaker.example/privacy-policy"));
                startActivity(myWebLink1);
            } else {
                TastyToast.makeText(getApplicationContext(), "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);

            }

        } else if (id == R.id.nav_rate) {

            if (isOnline()) {
                // The market scheme targets the store app for this package name, and
                // ActivityNotFoundException is caught for devices that have no such app.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    TastyToast.makeText(getApplicationContext(), " Unable to find market app", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
            } else {
                TastyToast.makeText(getApplicationContext(), "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }

        } else if (id == R.id.nav_share) {

            if (isOnline()) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The shared text is a fixed recommendation line followed by the store listing
                // link for this package, sent through a chooser titled "Select One".
                intent.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, "Sample Studio");
                String link = "Sample Studio recommend you this \n";
                link += "https://play.google.com/store/apps/details?id=" + "com.alnoza.documentscanner" + "\n";
                intent.putExtra(Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(intent, "Select One"));
            } else {
                TastyToast.makeText(getApplicationContext(), "No Internet Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }

        } else if (id == R.id.nav_more) {

            if (isOnline()) {
                Intent myWebLink1 = new Intent(android.content.Intent.ACTION_VIEW);
                myWebLink1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Parity+Zone"));
                startActivity(myWebLink1);
            } else {
                TastyToast.makeText(getApplicationContext(), "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        } else if (id == R.id.nav_aboutus) {


            // Follows the same ad-then-open flow as the archive item, with Aboutus_Activity as the
            // destination.
            if (Ads_Class.mInterstitialAd.isLoaded()) {
                Ads_Class.mInterstitialAd.show();
            } else {
                Intent i = new Intent(getApplicationContext(), Aboutus_Activity.class);
                startActivity(i);
                Ads_Class.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            Ads_Class.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent i = new Intent(getApplicationContext(), Aboutus_Activity.class);
                    startActivity(i);
                }
            });


        }

        // Every branch ends here, so the drawer closes and returning true marks the item as
        // handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }


    /**
     * Container tap wired through MainMenu2_ViewBinding; it runs the same flow as the drawer's
     * archive item.
     */
    @OnClick(R.id.container_archive)
    void OnArchiveClick() {

        if (Ads_Class.mInterstitialAd.isLoaded()) {
            Ads_Class.mInterstitialAd.show();
        } else {
            Intent i = new Intent(getApplicationContext(), Archive_Folder.class);
            startActivity(i);
            Ads_Class.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        Ads_Class.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent i = new Intent(getApplicationContext(), Archive_Folder.class);
                startActivity(i);
            }
        });
    }


    /**
     * Same permission and interstitial flow as the drawer's scan item.
     */
    @OnClick(R.id.container_scan)
    void OnScanNowClick() {
        Ads_Class.ButtonClick = "Scan";
        if (!hasPermissions()) {
            requestPermis();
        } else {
            if (Ads_Class.interstitialAd.isAdLoaded()) {
                Ads_Class.interstitialAd.show();
            } else {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }
        }

    }

    /**
     * Same ad-then-open flow as the drawer's about item.
     */
    @OnClick(R.id.container_aboutus)
    void Aboutus_Clicked() {

        if (Ads_Class.mInterstitialAd.isLoaded()) {
            Ads_Class.mInterstitialAd.show();
        } else {
            Intent i = new Intent(getApplicationContext(), Aboutus_Activity.class);
            startActivity(i);
            Ads_Class.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        Ads_Class.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent i = new Intent(getApplicationContext(), Aboutus_Activity.class);
                startActivity(i);
            }
        });


    }

    /**
     * Same online check and link as the drawer's privacy item.
     */
    @OnClick(R.id.container_policy)
    void Policy_Clicked() {

        if (isOnline()) {
            Intent myWebLink1 = new Intent(android.content.Intent.ACTION_VIEW);
            myWebLink1.setData(Uri.parse("https://appmaker.example/privacy-policy"));
            startActivity(myWebLink1);
        } else {
            TastyToast.makeText(getApplicationContext(), "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);

        }


    }

    /**
     * Same share flow as the drawer's share item.
     */
    @OnClick(R.id.container_share)
    void OnShareItClick() {

        if (isOnline()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, "Sample Studio");
            String link = "Sample Studio  recommend you this \n";
            link += "https://play.google.com/store/apps/details?id=" + "com.alnoza.documentscanner" + "\n";
            intent.putExtra(Intent.EXTRA_TEXT, link);
            startActivity(Intent.createChooser(intent, "Select One"));
        } else {
            TastyToast.makeText(getApplicationContext(), "No Internet Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    /**
     * Same online check and developer page as the drawer's more-apps item.
     */
    @OnClick(R.id.container_more)
    void OnMoreAppsClick() {

        if (isOnline()) {
            Intent myWebLink1 = new Intent(android.content.Intent.ACTION_VIEW);
            myWebLink1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Parity+Zone"));
            startActivity(myWebLink1);
        } else {
            TastyToast.makeText(getApplicationContext(), "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }

    }


    /**
     * Returns false at the first of the three permissions that is not granted. It returns true
     * only when storage write, camera and storage read are all held.
     */
    public boolean hasPermissions() {

        String[] PERMISSIONS = {

                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        for (String permission : PERMISSIONS) {
            if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestPermis() {

        String PERMISSIONS[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Below Android M, permissions are granted at install, so nothing is requested there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(PERMISSIONS, PARAMS_CODE);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null network info means there is no active network. A network that is still connecting
        // already counts as online.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }


    private void AlertBox() {
        try {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.alertdialog_layout, null);
            final Dialog main_dialog = new Dialog(this, R.style.CustomAlertDialog);
            main_dialog.setContentView(dialogView);

/////////////////-------------------------------NATIVE ADS---------------------------///////////////////////////////////////

            LinearLayout native_ads_dialog = dialogView.findViewById(R.id.native_ad_container);

            // The dialog gets its own native ad, loaded into the container found in the dialog's
            // layout rather than the activity's.
            Ads_Class.loadNativeAd(dialogView.getContext(), native_ads_dialog, "Index");




            /* ................ Main Dialog ................... */

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // The window's current attributes are copied first so that only the size changes. On a
            // 1080×1920 px screen, 90% of the width and 20% of the height give 972×384.
            lp.copyFrom(main_dialog.getWindow().getAttributes());
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
            lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.2);
            main_dialog.getWindow().setAttributes(lp);
            // Back and outside taps cannot close the dialog; only its two buttons do.
            main_dialog.setCancelable(false);
            main_dialog.setCanceledOnTouchOutside(false);

            Button no = dialogView.findViewById(R.id.btnNO_AlertDialog);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog and stays on the menu.
                    main_dialog.dismiss();
                }
            });

            Button exit = dialogView.findViewById(R.id.btnExit_AlertDialog);
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before finish so its window is not left on a
                    // finishing activity.
                    main_dialog.dismiss();
                    finish();
                }
            });

            main_dialog.show();


        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged, and the activity
            // stays open.
            Log.d("Exceptions:", e.getMessage());
        }
    }


}
