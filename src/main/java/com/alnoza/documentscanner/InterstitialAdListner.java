/*
 * Holds one InterstitialAd so a caller can detach it: removeAd clears the ad's listener, then
 * drops the reference.
 */
package com.alnoza.documentscanner;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdListner extends Activity {
    private InterstitialAd interstitialAd;

    /**
     * Leaves the ad null, so calling removeAd on this instance, or calling it a second time,
     * throws NullPointerException.
     */
    public InterstitialAdListner(){

    }

    public InterstitialAdListner(InterstitialAd interstitialAd){
        this.interstitialAd = interstitialAd;
    }

    public void removeAd() {
        interstitialAd.setAdListener(null);
        interstitialAd = null;
    }
}
