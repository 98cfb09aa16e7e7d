package com.galreza.skyblock.ads;

import com.galreza.skyblock.model.Interstitial;

/**
 * Callbacks every AdProvider sends; each interstitial event carries the Interstitial it belongs
 * to.
 */
public interface AdProviderListener {

    /**
     * Banners report only failure.
     */
    void onBannerFailed();
    void onInterstitialLoaded(Interstitial interstitial);
    void onInterstitialClosed(Interstitial interstitial);
    // Called when an interstitial was requested but is not ready to be shown
    void onInterstitialNotReady(Interstitial interstitial);
    void onInterstitialFailed(Interstitial interstitial);
    // Called when an interstitial was not loaded in time
    void onInterstitialFallback(Interstitial interstitial);
    void onInterstitialShown(Interstitial interstitial);
    void onInterstitialClicked(Interstitial interstitial);

}
