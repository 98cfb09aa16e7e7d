// Stand-in for the StartApp SDK (an ad service, not rebuilt here): a plain banner view that reports
// to its listener, on the main thread, whether the SDK was initialised with an app id.
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class BannerStandard extends View {

    public BannerStandard(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        boolean served = StartAppSDK.hasAppId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (served) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }
}
