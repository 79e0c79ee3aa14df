// Stand-in for Facebook's full-screen ad listener: no ad network is reached here, so nothing calls it.
package com.facebook.ads;

public interface InterstitialAdListener {

    void onInterstitialDismissed();
}
