/*
 * Relays the closing of an Appnext interstitial to the provider's listener, tagged with the
 * Interstitial given at construction.
 */
package com.galreza.skyblock.ads;

import com.appnext.core.callbacks.OnAdClosed;
import com.galreza.skyblock.model.Interstitial;

class AppnextClosedListener implements OnAdClosed {

    final AppnextProvider provider;
    final Interstitial interstitial;

    AppnextClosedListener(AppnextProvider provider, Interstitial interstitial){
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdClosed() {
        provider.listener.onInterstitialClosed(interstitial);
    }

}
