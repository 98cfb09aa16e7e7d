/*
 * Adapts the Facebook Audience Network SDK to AdProvider. Banners are created at the
 * BANNER_HEIGHT_50 size and start loading at once, while a single interstitial is loaded into a
 * field and shown when ready.
 */
package com.galreza.skyblock.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.galreza.skyblock.model.Interstitial;

public class FacebookProvider extends AdProvider {

    /**
     * Replaced on each load, so a show acts on the latest one.
     */
    private InterstitialAd facebookInterstitial;

    @Override
    public View createBanner(Activity activity, String adId) {
        AdView facebookAdView = new AdView(activity, adId, AdSize.BANNER_HEIGHT_50);
        facebookAdView.loadAd();
        facebookAdView.setAdListener(new FacebookBannerListener(this));
        return facebookAdView;
    }

    @Override
    public void loadInterstitial(Activity activity, Interstitial interstitial) {
        facebookInterstitial = new InterstitialAd(activity, interstitial.getAdId());
        facebookInterstitial.setAdListener(new FacebookInterstitialListener(this, interstitial));
        facebookInterstitial.loadAd();
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        // No shown event is sent from here; FacebookInterstitialListener sends it when the SDK
        // reports the display.
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded())
            facebookInterstitial.show();
        else listener.onInterstitialNotReady(interstitial);
    }

}
