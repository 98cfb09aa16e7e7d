/*
 * Relays an Appnext interstitial click to the provider's listener, tagged with the Interstitial
 * given at construction.
 */
package com.galreza.skyblock.ads;

import com.appnext.core.callbacks.OnAdClicked;
import com.galreza.skyblock.model.Interstitial;

class AppnextClickListener implements OnAdClicked {

    final AppnextProvider provider;
    final Interstitial interstitial;

    AppnextClickListener(AppnextProvider provider, Interstitial interstitial){
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void adClicked() {
        provider.listener.onInterstitialClicked(interstitial);
    }

}
