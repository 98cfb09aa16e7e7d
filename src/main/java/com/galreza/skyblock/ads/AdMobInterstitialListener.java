/*
 * Translates AdMob interstitial events into AdProviderListener calls for one Interstitial, so
 * load, failure, click and close reach the same listener as the other networks' adapters.
 */
package com.galreza.skyblock.ads;

import com.google.android.gms.ads.AdListener;
import com.galreza.skyblock.model.Interstitial;

class AdMobInterstitialListener extends AdListener {

    final AdMobProvider provider;
    /**
     * The configuration whose ad this listener follows; it is passed back with every callback so
     * the receiver knows which interstitial fired.
     */
    final Interstitial interstitial;

    AdMobInterstitialListener(AdMobProvider provider, Interstitial interstitial){
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        provider.listener.onInterstitialFailed(interstitial);
    }

    @Override
    public void onAdLoaded() {
        provider.listener.onInterstitialLoaded(interstitial);
    }

    @Override
    public void onAdClicked() {
        provider.listener.onInterstitialClicked(interstitial);
    }

    @Override
    public void onAdClosed() {
        provider.listener.onInterstitialClosed(interstitial);
    }

}
