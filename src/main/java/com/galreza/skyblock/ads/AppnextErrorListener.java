/*
 * Reports an Appnext interstitial error as onInterstitialFailed for the given Interstitial, and
 * the error text is dropped.
 */
package com.galreza.skyblock.ads;

import com.appnext.core.callbacks.OnAdError;
import com.galreza.skyblock.model.Interstitial;

class AppnextErrorListener implements OnAdError {

    final AppnextProvider provider;
    final Interstitial interstitial;

    AppnextErrorListener(AppnextProvider provider, Interstitial interstitial){
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void adError(String error) {
        provider.listener.onInterstitialFailed(interstitial);
    }

}
