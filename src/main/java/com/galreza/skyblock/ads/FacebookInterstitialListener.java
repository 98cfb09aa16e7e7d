/*
 * Maps Facebook interstitial events onto AdProviderListener calls for one Interstitial, covering
 * load, error, display, dismissal and click.
 */
package com.galreza.skyblock.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.galreza.skyblock.model.Interstitial;

class FacebookInterstitialListener implements InterstitialAdListener {

    final FacebookProvider provider;
    final Interstitial interstitial;

    FacebookInterstitialListener(FacebookProvider provider, Interstitial interstitial){
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        provider.listener.onInterstitialFailed(interstitial);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        provider.listener.onInterstitialShown(interstitial);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        provider.listener.onInterstitialClosed(interstitial);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        provider.listener.onInterstitialLoaded(interstitial);
    }

    @Override
    public void onAdClicked(Ad ad) {
        provider.listener.onInterstitialClicked(interstitial);
    }

    /**
     * Impressions have no counterpart in AdProviderListener.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
        //Do nothing
    }

}
