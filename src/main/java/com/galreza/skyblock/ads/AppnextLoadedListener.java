/*
 * Reports a finished Appnext load as onInterstitialLoaded for the given Interstitial; the
 * placement id and creative type are ignored.
 */
package com.galreza.skyblock.ads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;
import com.galreza.skyblock.model.Interstitial;

class AppnextLoadedListener implements OnAdLoaded {

    final AppnextProvider provider;
    final Interstitial interstitial;

    AppnextLoadedListener(AppnextProvider provider, Interstitial interstitial){
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void adLoaded(String placementId, AppnextAdCreativeType adCreativeType) {
        provider.listener.onInterstitialLoaded(interstitial);
    }

}
