// Stand-in for Google's mobile ads listener: no ad network is reached here, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
