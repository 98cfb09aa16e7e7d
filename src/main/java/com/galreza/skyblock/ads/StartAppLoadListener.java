/*
 * Receives the outcome of a StartApp interstitial load and reports it as onInterstitialLoaded or
 * onInterstitialFailed for the Interstitial given at construction; the Ad argument is not used.
 */
package com.galreza.skyblock.ads;

import com.galreza.skyblock.model.Interstitial;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class StartAppLoadListener implements AdEventListener {

    final StartAppProvider provider;
    final Interstitial interstitial;

    StartAppLoadListener(StartAppProvider provider, Interstitial interstitial){
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        provider.listener.onInterstitialFailed(interstitial);
    }

    @Override
    public void onReceiveAd(Ad ad) {
        provider.listener.onInterstitialLoaded(interstitial);
    }

}
