/*
 * Reports StartApp banner failures as onBannerFailed on the provider's listener, and received ads
 * and clicks are ignored.
 */
package com.galreza.skyblock.ads;

import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

class StartAppBannerListener implements BannerListener {

    final StartAppProvider provider;

    StartAppBannerListener(StartAppProvider provider){
        this.provider = provider;
    }

    @Override
    public void onReceiveAd(View view) {
        //Do nothing
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        provider.listener.onBannerFailed();
    }

    @Override
    public void onClick(View view) {
        //Do nothing
    }

}
