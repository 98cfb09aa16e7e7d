// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): an
// interstitial's events.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
