/*
 * Follows a StartApp interstitial from the show onward, mapping display, hide, click and failure
 * to display onto AdProviderListener for one Interstitial.
 */
package com.galreza.skyblock.ads;

import com.galreza.skyblock.model.Interstitial;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class StartAppDisplayListener implements AdDisplayListener {

    final StartAppProvider provider;
    final Interstitial interstitial;

    StartAppDisplayListener(StartAppProvider provider, Interstitial interstitial){
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void adHidden(Ad ad) {
        provider.listener.onInterstitialClosed(interstitial);
    }

    @Override
    public void adDisplayed(Ad ad) {
        provider.listener.onInterstitialShown(interstitial);
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        provider.listener.onInterstitialFailed(interstitial);
    }

    @Override
    public void adClicked(Ad ad) {
        provider.listener.onInterstitialClicked(interstitial);
    }

}
