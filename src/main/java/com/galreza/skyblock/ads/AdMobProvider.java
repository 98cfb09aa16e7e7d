/*
 * Adapts the AdMob SDK to AdProvider: banners are built as AdView instances, and one interstitial
 * at a time is loaded, kept in a field and shown on request. SDK events return through
 * AdMobBannerListener and AdMobInterstitialListener to the shared listener.
 */
package com.galreza.skyblock.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galreza.skyblock.model.Interstitial;

public class AdMobProvider extends AdProvider {

    /**
     * Replaced on every loadInterstitial call, so showInterstitial acts on the most recent load.
     */
    private InterstitialAd interstitialAd;

    @Override
    public View createBanner(Activity activity, String adId) {
        // No ad request is made here, so the returned view carries a listener but no ad loaded by
        // this method.
        AdView adBanner = new AdView(activity);
        adBanner.setAdSize(AdSize.g);
        adBanner.setAdUnitId(adId);
        adBanner.setAdListener(new AdMobBannerListener(this));
        return adBanner;
    }

    @Override
    public void loadInterstitial(Activity activity, Interstitial interstitial) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(interstitial.getAdId());
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdMobInterstitialListener(this, interstitial));
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        // A null field means no load was ever requested, and a false loaded check means the
        // request is still pending or failed; both cases report not ready.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            listener.onInterstitialShown(interstitial);
        } else listener.onInterstitialNotReady(interstitial);
    }

}
