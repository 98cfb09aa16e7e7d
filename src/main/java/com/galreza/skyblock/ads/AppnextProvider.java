/*
 * Adapts the Appnext SDK to AdProvider for interstitials only. Loading creates an Appnext
 * interstitial with four callback adapters attached, and showing checks its loaded state first.
 */
package com.galreza.skyblock.ads;

import android.app.Activity;
import android.view.View;

import com.galreza.skyblock.model.Interstitial;

public class AppnextProvider extends AdProvider {

    /**
     * Fully qualified because the app's own Interstitial model has the same simple name.
     */
    private com.appnext.ads.interstitial.Interstitial appnextInterstitial;

    @Override
    public View createBanner(Activity activity, String adId) {
        // This network offers no banners, and any request for one gets this exception, so Appnext
        // must not be configured as a banner source.
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadInterstitial(Activity activity, Interstitial interstitial) {
        appnextInterstitial =  new com.appnext.ads.interstitial.Interstitial(activity, interstitial.getAdId());
        appnextInterstitial.loadAd();
        appnextInterstitial.setOnAdErrorCallback(new AppnextErrorListener(this, interstitial));
        appnextInterstitial.setOnAdClosedCallback(new AppnextClosedListener(this, interstitial));
        appnextInterstitial.setOnAdClickedCallback(new AppnextClickListener(this, interstitial));
        appnextInterstitial.setOnAdLoadedCallback(new AppnextLoadedListener(this, interstitial));
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        if (appnextInterstitial != null && appnextInterstitial.isAdLoaded()) {
            appnextInterstitial.showAd();
            listener.onInterstitialShown(interstitial);
        } else listener.onInterstitialNotReady(interstitial);
    }

}
