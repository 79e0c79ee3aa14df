// Stand-in for Facebook's full-screen ad: no ad network is reached here, so it never loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
