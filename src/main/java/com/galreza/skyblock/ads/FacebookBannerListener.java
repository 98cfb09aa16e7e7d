/*
 * Watches a Facebook banner and turns only its errors into onBannerFailed, after logging the error
 * message at debug level; load, click and impression events are ignored.
 */
package com.galreza.skyblock.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookBannerListener implements AdListener {

    final FacebookProvider provider;

    FacebookBannerListener(FacebookProvider provider){
        this.provider = provider;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("ERROR FACEBOOK BANNER", "Error " + adError.getErrorMessage());
        provider.listener.onBannerFailed();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        //Do nothing
    }

    @Override
    public void onAdClicked(Ad ad) {
        //Do nothing
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        //Do nothing
    }

}
