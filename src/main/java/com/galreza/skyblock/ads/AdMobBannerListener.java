/*
 * Forwards an AdMob banner load failure to the provider's listener as onBannerFailed and drops the
 * error code; other banner events keep the AdListener defaults.
 */
package com.galreza.skyblock.ads;

import com.google.android.gms.ads.AdListener;

class AdMobBannerListener extends AdListener {

    final AdMobProvider provider;

    AdMobBannerListener(AdMobProvider provider){
        this.provider = provider;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        provider.listener.onBannerFailed();
    }

}
