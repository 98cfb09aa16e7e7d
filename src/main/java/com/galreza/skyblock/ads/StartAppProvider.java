/*
 * Adapts the StartApp SDK to AdProvider and initializes the SDK with the given id before each
 * banner or interstitial is created. Load outcomes come through StartAppLoadListener, and display
 * events come through a new StartAppDisplayListener made on each show.
 */
package com.galreza.skyblock.ads;

import android.app.Activity;
import android.view.View;

import com.galreza.skyblock.model.Interstitial;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class StartAppProvider extends AdProvider {

    private StartAppAd startAppAd;

    @Override
    public View createBanner(Activity activity, String adId) {
        // The passed id is used as the SDK's app id, as it is in loadInterstitial.
        StartAppSDK.init(activity, adId, true);
        // This runs again on every creation, so the splash stays off whichever entry point runs
        // first.
        StartAppAd.disableSplash();
        BannerStandard banner = new Banner(activity);
        banner.setBannerListener(new StartAppBannerListener(this));
        return banner;
    }

    @Override
    public void loadInterstitial(Activity activity, Interstitial interstitial) {
        StartAppSDK.init(activity, interstitial.getAdId(), false);
        StartAppAd.disableSplash();
        startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(new StartAppLoadListener(this, interstitial));
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        if (startAppAd != null && startAppAd.isReady()) {
            startAppAd.showAd(new StartAppDisplayListener(this, interstitial));
        } else listener.onInterstitialNotReady(interstitial);
    }

}
