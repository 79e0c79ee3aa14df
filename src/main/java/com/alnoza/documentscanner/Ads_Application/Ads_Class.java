/*
 * Builds the app's ad objects and keeps them in static fields that every screen shares: a Google
 * interstitial, a Facebook interstitial whose closing can open the scanner, and a banner placed
 * into a layout the caller passes in. Each loader makes a new object and replaces the one held
 * before, so the fields always hold the most recent ad. Nothing here shows an interstitial; the
 * loaders only create and fetch, and showing is left to the screens that read the fields.
 */
package com.alnoza.documentscanner.Ads_Application;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.alnoza.documentscanner.MainActivity;
import com.alnoza.documentscanner.R;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The app's ads in one place. The screens read these fields and call these loaders; nothing here
 * is tied to one activity.
 */
public class Ads_Class {

    /**
     * The screen that a tap asked for while an ad shows in its place. "Scan" opens the scanner
     * once the Facebook ad is closed.
     */
    public static String ButtonClick = "";

    /**
     * Facebook interstitial from FBInterstitialLoader; it is null until that method has run once,
     * and each call replaces it.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Google interstitial from InterstitialLoader; it is null until that method has run, and each
     * call replaces it.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * The ad unit id comes from a string resource. Any ad loaded earlier drops out of the field as
     * soon as the new one is assigned.
     */
    public static void InterstitialLoader(Context context) {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitialgo));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The listener captures the given context and starts MainActivity through it, so the context
     * has to be able to start activities when the ad closes.
     */
    public static void FBInterstitialLoader(final Context context, String buttonClick) {
        interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed() {
                // ButtonClick is read when the ad closes, not when it was loaded.
                if ("Scan".equals(ButtonClick)) {
                    context.startActivity(new Intent(context, MainActivity.class));
                }
            }
        });
        // This only fetches the ad; the listener above acts only after the ad has been shown and
        // then closed.
        interstitialAd.loadAd();
    }

    /**
     * Puts the ad for the place ("Index" or "Internal") into the container and loads it.
     */
    public static void loadNativeAd(Context context, LinearLayout container, String place) {
        // Every call adds a new AdView, so calling twice with the same container leaves two
        // banners. Any place other than exactly "Index", null included, gets native_internal:
        // "index" in lower case does too.
        AdView adView = new AdView(context);
        adView.setAdUnitId(context.getString("Index".equals(place)
                ? R.string.native_index : R.string.native_internal));
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
