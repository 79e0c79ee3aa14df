/*
 * Runs the app's home screen: a slide-out side menu, clickable tiles for scanning, sharing, more
 * apps and ad removal, and an exit dialog. onCreate binds the views, starts BillingProcessor, asks
 * for the storage and camera permissions, and sets up banner and interstitial ads plus a rating
 * prompt carrying its own ad only when the ad-removal product is not owned. A side-menu pick
 * reaches onSwitch, which stores a code in the shared choice field and posts a MenuChoiceTask that
 * acts on that code after a short delay, while tile taps are handled at once by mainClick. The
 * same purchase check later decides which exit dialog onBackPressed shows and what onDestroy tears
 * down before bp is released.
 */
package com.alnoza.documentscanner;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sdsmdg.tastytoast.TastyToast;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import hotchemi.android.rate.StoreType;

import java.util.ArrayList;
import java.util.List;

import yalantis.com.sidemenu.interfaces.Resourceble;
import yalantis.com.sidemenu.interfaces.ScreenShotable;
import yalantis.com.sidemenu.model.SlideMenuItem;
import yalantis.com.sidemenu.util.ViewAnimator;

public class MainMenu extends AppCompatActivity implements ViewAnimator.ViewAnimatorListener, BillingProcessor.IBillingHandler {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.adView17)
    AdView adView = null;


    /**
     * Items handed to ViewAnimator; createMenuList must fill it before the animator is built, and
     * the names must match the case labels in onSwitch exactly.
     */
    private List<SlideMenuItem> list = new ArrayList<>();
    private ViewAnimator viewAnimator;
    BillingProcessor bp;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code there counts as a refusal.
     */
    private static final int PARAMS_CODE = 978;
    /**
     * Code of the last side-menu pick, 1 to 6, read by MenuChoiceTask when it runs; -1 until an
     * item is picked.
     */
    private int choice = -1;
    InterstitialAd interstitialAd = null;
    Button back, exit;
    InterstitialAdListner interstitialAdListner = null;
    OnClickButtonListener onClickButtonListener;
    AlertDialog.Builder builder;
    AdListener adListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // Must follow setContentView, since the bound toolbar, drawer and banner views only exist
        // after the layout is inflated.
        ButterKnife.bind(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplicationContext());


        // bp has to be created before any isPurchased call below, because every ad and rating
        // decision in this method depends on it.
        bp = new BillingProcessor(MainMenu.this.getApplicationContext(), getString(R.string.base64), this);
        bp.loadOwnedPurchasesFromGoogle();
        bp.getPurchaseListingDetails(getString(R.string.purchaseID));


        // Asked at start-up so the scan tile works on the first tap; below Android M requestPermis
        // does nothing because permissions are granted at install time.
        if(!hasPermissions()) {
            requestPermis();
        }

        // Ads are set up only for users who do not own the product named by purchaseID.
        if(!bp.isPurchased(getString(R.string.purchaseID))) {

            // Instantiating an InterstitialAd object.
            if (interstitialAd == null) {
                // Loaded now rather than on exit so the ad is usually ready when the exit dialog
                // offers it.
                interstitialAd = new InterstitialAd(getApplicationContext());
                // Set the adUnitId (defined in values/strings.xml)
                interstitialAd.setAdUnitId(getString(R.string.interstitialgo));
                // Load AdRequest to get the Ad immidiately for future use
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            if (adListener == null) {
                adListener = new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    // Closing the interstitial shown from the exit dialog is what finishes the
                    // activity, so the ad replaces the direct finish call in that path.
                    @Override
                    public void onAdClosed() {
                        MainMenu.this.finish();

                    }
                };
            }

            interstitialAd.setAdListener(adListener);
        }


        // Empty listener; the rating dialog's buttons rely on AppRate's own handling.
        onClickButtonListener = new OnClickButtonListener() {
            @Override
            public void onClickButton(int which) {

            }
        };

        AppRate.with(getApplicationContext())
                .setStoreType(StoreType.GOOGLEPLAY)
                .setInstallDays(0) // 0 means show rate dialog from the install day
                .setLaunchTimes(2) // show rate dialog after this no of launches
                .setRemindInterval(5) // remind after this many days of last prompt
                .setShowLaterButton(true)
                .setDebug(false)
                .setCancelable(false)
                .setOnClickButtonListener(onClickButtonListener)
                .setTitle(R.string.new_rate_dialog_title).setTextLater(R.string.new_rate_dialog_later).setTextNever(R.string.new_rate_dialog_never).setTextRateNow(R.string.new_rate_dialog_ok);


        // Non-owners get a custom rating layout that holds its own ad, owners get AppRate's
        // default dialog and a hidden banner.
        if (!bp.isPurchased(getString(R.string.purchaseID))) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent because AppRate attaches the view to its dialog itself.
            View view = inflater.inflate(R.layout.custom_rating_dialog, null);

            AdView dialogAdView = view.findViewById(R.id.adView15);
            dialogAdView.loadAd(new AdRequest.Builder().build());

            // monitor records this launch, so the launch-count and remind-interval conditions set
            // above advance each time onCreate runs.
            AppRate.with(getApplicationContext()).setView(view).monitor();
            AppRate.showRateDialogIfMeetsConditions(this);

            AppRate.with(getApplicationContext()).shouldShowRateDialog();


            adView.loadAd(new AdRequest.Builder().build());


            // Built only on the ad path; onDestroy calls removeAd on it only when interstitialAd
            // is non-null, which also holds only on this path.
            interstitialAdListner = new InterstitialAdListner(interstitialAd);
        } else if (bp.isPurchased(getString(R.string.purchaseID))) {
            AppRate.with(getApplicationContext()).monitor();
            AppRate.showRateDialogIfMeetsConditions(this);

            AppRate.with(getApplicationContext()).shouldShowRateDialog();

            adView.setVisibility(View.GONE);
        }


        // A transparent scrim leaves the screen behind the open drawer undimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);

        setActionBar();
        createMenuList();
        // Created after the list is filled and the toolbar toggle exists; the toggle's slide
        // callback uses viewAnimator, which stays null until this line runs.
        viewAnimator = new ViewAnimator<>(this, list, drawerLayout, this);
    }


    /**
     * Order here sets the on-screen order of the menu; two close entries bracket the real choices,
     * and onSwitch ignores both.
     */
    private void createMenuList() {
        SlideMenuItem menuItem0 = new SlideMenuItem("Close1", R.drawable.icn_close);
        list.add(menuItem0);
        SlideMenuItem menuItem = new SlideMenuItem("Home", R.drawable.home_icon);
        list.add(menuItem);
        SlideMenuItem menuItem2 = new SlideMenuItem("Remove", R.drawable.remove_icon);
        list.add(menuItem2);
        SlideMenuItem menuItem3 = new SlideMenuItem("Share", R.drawable.share_icon);
        list.add(menuItem3);
        SlideMenuItem menuItem4 = new SlideMenuItem("More", R.drawable.more_icon);
        list.add(menuItem4);
        SlideMenuItem menuItem5 = new SlideMenuItem("Rate", R.drawable.rate_icon);
        list.add(menuItem5);
        SlideMenuItem menuItem6 = new SlideMenuItem("Privacy", R.drawable.privacy_icon);
        list.add(menuItem6);
        SlideMenuItem menuItem7 = new SlideMenuItem("Close2", R.drawable.icn_close);
        list.add(menuItem7);
    }

    private void setActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Each slide movement asks the animator to show the menu items, so they appear as
                // the drawer is dragged open.
                viewAnimator.showMenuContent();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // The toggle is the drawer's only listener, so its overrides receive every open, close and
        // slide event.
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toolbar's drawer icon with the drawer state after any restore that happened in
        // onCreate.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSwitch(Resourceble slideMenuItem, ScreenShotable screenShotable, int position) {

        // The switch compares item names as strings, so renaming an item in createMenuList without
        // changing its case here sends it to the default toast.
        switch (slideMenuItem.getName()) {
            case "Home":
                choice = 1;
                // A new Handler made on the main thread posts to the main looper, so the task runs
                // after the menu's closing animation; Home waits 600 ms, the others 400 ms.
                new MenuHandler().postDelayed(new MenuChoiceTask(), 600);

                break;
            case "Remove":
                // choice is set after posting, which still works because the task runs later on
                // the same thread and reads the field only then.
                new MenuHandler().postDelayed(new MenuChoiceTask(), 400);
                choice = 2;

                break;

            case "Share":
                new MenuHandler().postDelayed(new MenuChoiceTask(), 400);
                choice = 3;

                break;

            case "More":

                new MenuHandler().postDelayed(new MenuChoiceTask(), 400);
                choice = 4;

                break;

            case "Rate":

                new MenuHandler().postDelayed(new MenuChoiceTask(), 400);
                choice = 5;
                break;

            case "Privacy":

                new MenuHandler().postDelayed(new MenuChoiceTask(), 400);
                choice = 6;
                break;

            case "Close1":
            case "Close2":
                break;
            default:
                TastyToast.makeText(getApplicationContext(), "Select choice again. Thanks!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                break;
    }
    }


    /**
     * Reads choice at run time, not when posted; two quick picks both read whichever code was
     * stored last.
     */
    private class MenuChoiceTask implements Runnable {

        @Override
        public void run() {


            if (choice == 1) {

                // Starts a fresh MainMenu on top of this one rather than reusing it.
                Intent mainMenuLoad = new Intent(getApplicationContext(), MainMenu.class);
                MainMenu.this.startActivity(mainMenuLoad);

            } else if (choice == 2) {

                if(bp.isPurchased(getString(R.string.purchaseID)) ) {
                    TastyToast.makeText(getApplicationContext(), "Already Purchased", TastyToast.LENGTH_LONG, TastyToast.INFO);
                } else {
                    // Launches the billing purchase flow; its result comes back through
                    // onActivityResult to bp and then to onProductPurchased or onBillingError.
                    bp.purchase(MainMenu.this, getString(R.string.purchaseID));

                }

            } else if (choice == 3) {



                // The chooser is shown only when isOnline reports a network, otherwise a toast
                // replaces it.
                if(isOnline())
                {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, "Example Studio");
                    String link = "Example Studio recommend you this \n";
                    link = link + "https://play.google.com/store/apps/details?id=com.alnoza.documentscanner&hl=en \n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                    MainMenu.this.startActivity(Intent.createChooser(shareIntent, "Select One"));
                } else
                {
                    TastyToast.makeText(getApplicationContext(), "No Internet Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }

            } else if (choice == 4) {


                if (isOnline()) {
                    Intent myWebLink1 = new Intent(Intent.ACTION_VIEW);

                                            myWebLink1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Demo+Developer"));

                    MainMenu.this.startActivity(myWebLink1);
                } else {
                    TastyToast.makeText(getApplicationContext(), "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }

            } else if (choice == 5) {

           if (isOnline()) {

               // A market: scheme link needs a store app to handle it, hence the catch for
               // ActivityNotFoundException below.
               Uri uri = Uri.parse("market://details?id=" + getPackageName());
               Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
               try {
                   MainMenu.this.startActivity(myAppLinkToMarket);
               } catch (ActivityNotFoundException e) {
                   TastyToast.makeText(getApplicationContext(), " Unable to find market app", TastyToast.LENGTH_LONG, TastyToast.ERROR);

               }
           } else
           {
               TastyToast.makeText(getApplicationContext(), "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
           }

            } else if (choice == 6) {

                if (isOnline()) {
                    Intent myWebLink1 = new Intent(Intent.ACTION_VIEW);
                    myWebLink1.setData(Uri.parse("http://privacy-policy.example/2017/08/privacy-policy.html"));

                    MainMenu.this.startActivity(myWebLink1);
                } else {
                    TastyToast.makeText(getApplicationContext(), "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
            }
            else {
                // Reached only when choice holds none of the six codes, such as the initial -1.
                TastyToast.makeText(getApplicationContext(), "Select option again. Thanks!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);

            }

        }
    }
    /**
     * Only its posting is used; Runnables given to postDelayed run as message callbacks and never
     * reach handleMessage.
     */
    private static class MenuHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


        }
    }

    /**
     * Dispatches on the id of the tapped tile; each branch works on its own and does not touch
     * choice.
     */
    public void mainClick(View view)
    {
        switch(view.getId())
        {
            // Without all three permissions this only asks for them and starts nothing, so the
            // user has to tap again after granting.
            case R.id.container_scan : if(!hasPermissions()) {
                requestPermis();
            } else {
                Intent i = new Intent(MainMenu.this.getApplicationContext(), MainActivity.class);
                MainMenu.this.startActivity(i);
            }
                break;
            case R.id.container_more :

                if(isOnline())
                {
                    Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                    shareIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Demo+Developer"));

                    MainMenu.this.startActivity(shareIntent);
                } else
                {
                    TastyToast.makeText(getApplicationContext(), "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }


                break;
            case R.id.container_archive : Toast.makeText(MainMenu.this, "Archive", Toast.LENGTH_SHORT).show();break;
            case R.id.container_share :


                if(isOnline())
                {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, "Example Studio");
                    String link = "Example Studio recommend you this \n";
                    link = link + "https://play.google.com/store/apps/details?id=com.alnoza.documentscanner&hl=en \n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                    MainMenu.this.startActivity(Intent.createChooser(shareIntent, "Select One"));
                } else
                {
                    TastyToast.makeText(getApplicationContext(), "No Internet Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }


                break;
            // Same owned-or-buy check as menu choice 2, reached from a tile instead of the side
            // menu.
            case R.id.remove :

                if(bp.isPurchased(getString(R.string.purchaseID)) ) {
                    TastyToast.makeText(getApplicationContext(), "Already Purchased", TastyToast.LENGTH_LONG, TastyToast.INFO);
                } else {
                    bp.purchase(MainMenu.this, getString(R.string.purchaseID));

                }

                break;
            default: TastyToast.makeText(getApplicationContext(), "Select choice again. Thanks!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    @Override
    public void disableHomeButton() {
        // Called by ViewAnimator, which gets this activity as its listener, so the home button
        // cannot be pressed during its animation.
        getSupportActionBar().setHomeButtonEnabled(false);

    }

    @Override
    public void enableHomeButton() {
        getSupportActionBar().setHomeButtonEnabled(true);
        // Closes the drawer once the animator re-enables the home button.
        drawerLayout.closeDrawers();

    }

    @Override
    public void addViewToContainer(View view) {

    }

    DialogInterface.OnClickListener onPositiveDialogListner, onNegativeDialogListner;
    View.OnClickListener onBackClickListner, onExitClickListener;

    @Override
    public void onBackPressed() {


        // Non-owners get a custom dialog whose exit path can show the interstitial, owners get a
        // plain yes/no confirmation.
        if (!bp.isPurchased(getString(R.string.purchaseID))) {

            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            View view = inflater.inflate(R.layout.dialogue_content2, null);
            back = view.findViewById(R.id.back);
            exit = view.findViewById(R.id.exit);

            try {

                builder = new AlertDialog.Builder(MainMenu.this);
                // Not cancelable, so the dialog leaves only through the back or exit buttons.
                builder.setView(view).setCancelable(false);
                final AlertDialog alert = builder.create();

                onBackClickListner = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        TastyToast.makeText(getApplicationContext(), "No Problem. Welcome back!!!", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                        alert.dismiss();
                        // Removes the tapped button from its parent after dismissing; view here is
                        // the clicked button, not the inflated layout.
                        ViewGroup parent = (ViewGroup) view.getParent();
                        parent.removeView(view);
                    }
                };

                back.setOnClickListener(onBackClickListner);


                onExitClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alert.dismiss();
                        ViewGroup parent = (ViewGroup) view.getParent();
                        parent.removeView(view);

                        // Finishing is left to the ad listener's onAdClosed only when online, not
                        // owned and the ad has loaded; every other case finishes at once.
                        if (isOnline()) {
                            if (!bp.isPurchased(getString(R.string.purchaseID))) {

                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    MainMenu.this.finish();
                                }

                            } else {
                                MainMenu.this.finish();
                            }
                        } else {
                            MainMenu.this.finish();
                        }

                    }
                };

                exit.setOnClickListener(onExitClickListener);


                alert.show();

            } catch (Exception e) {
                Log.d("alert", e.toString());
                TastyToast.makeText(getApplicationContext(), "Sorry. Server Down. Try after sometime. Thanks!! ", TastyToast.LENGTH_LONG, TastyToast.ERROR);

            }

        } else {

            onPositiveDialogListner = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    MainMenu.this.finish();
                }
            };

            onNegativeDialogListner = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    // Choosing No only shows a toast; the dialog closes through its own button
                    // handling.
                    TastyToast.makeText(getApplicationContext(), "No Problem! Welcome back!!!", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);

                }
            };

            builder = new AlertDialog.Builder(MainMenu.this);
            builder.setMessage("Are you Sure you want to Exit?")
                    .setPositiveButton("Yes", onPositiveDialogListner)
                    .setNegativeButton("No", onNegativeDialogListner);


            AlertDialog alert = builder.create();
            alert.show();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with deactivateApp in onPause so the SDK logs foreground sessions.
        AppEventsLogger.activateApp(getApplicationContext());

    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(getApplicationContext());

    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

        TastyToast.makeText(getApplicationContext(), "Successfully Purchased Pro-Version. Restart App. Thanks!", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
    }

    @Override
    public void onPurchaseHistoryRestored() {


    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        TastyToast.makeText(getApplicationContext(), "Purchase not done! Restart app & try again", TastyToast.LENGTH_LONG, TastyToast.ERROR);

    }

    @Override
    public void onBillingInitialized() {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // bp consumes results from its own purchase flow and returns true; only results it does
        // not handle go on to the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onDestroy() {

        // bp is checked for null before use, and the product check decides whether the ad
        // references are cleared first; both branches then release billing.
        if(bp != null)
        {
            if (!bp.isPurchased(getString(R.string.purchaseID))) {

                if (adView != null) {
                    adView = null;
                }
                if (interstitialAd != null) {

                    // Detaches the interstitial through its listener wrapper before the references
                    // are dropped.
                    interstitialAdListner.removeAd();
                    adListener = null;
                    interstitialAdListner = null;
                }

                bp.release();


            } else {
                bp.release();
            }
        }

        // Runs before super.onDestroy so the listeners and views held in fields are cleared while
        // the activity is still being torn down.
        removeViews();
        super.onDestroy();

    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as offline;
     * connecting also counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null &&
                networkInfo.isConnectedOrConnecting();
    }


    /**
     * Drops listeners and view references held in fields so nothing keeps this activity reachable
     * after it is destroyed.
     */
    private void removeViews()
    {
        // the exit dialog buttons only exist once the ad-supported exit dialog has been shown
        if (exit != null) {
            // Clearing the listeners first breaks the link from the button views back to the
            // anonymous classes that hold this activity.
            exit.setOnClickListener(null);
        }
        if (back != null) {
            back.setOnClickListener(null);
        }
        back = null;
        exit = null;

        onClickButtonListener = null;
        builder = null;

        viewAnimator = null;
        drawerToggle = null;
        drawerLayout = null;

        onNegativeDialogListner = null;
        onPositiveDialogListner = null;
        onBackClickListner = null;
        onExitClickListener = null;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        boolean allowed = true;

        switch (requestCode) {
            case PARAMS_CODE:
                // The loop stops at the first refusal; for three results granted, denied, granted
                // it ends with allowed false after the second.
                for (int res : grantResults) {
                    // if user granted all required permissions then we get allowed as true
                    if (allowed && res == PackageManager.PERMISSION_GRANTED) {
                        allowed = true;
                    } else {
                        // user has not granted permission
                        allowed = false;
                        break;
                    }
                }
                break;

            default:
                // if it is others we set it to false
                allowed = false;
                break;
        }
        if (!allowed) {


            // The rationale check exists only from Android M, and it is true after an earlier
            // refusal without "don't ask again", so the toast appears in that case.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    TastyToast.makeText(this, "You have to give permission to use this app. Thanks!!!", Toast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    TastyToast.makeText(this, "You have to give permission to use this app. Thanks!!!", Toast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }

    }

    /**
     * Returns true only when all three permissions are granted; a denied camera permission sets
     * result false and stops the loop at the second entry.
     */
    public boolean hasPermissions() {
        boolean result = false;

        String[] params = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        for (String permission : params) {

            if (checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else {
                result = false;
                break;
            }
        }
        return result;
    }
    private void requestPermis() {

        String[] params = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };


        // Below Android M nothing is requested, since these permissions are granted at install
        // time there.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(params, PARAMS_CODE);

        }
    }

}
