// Stand-in for the StartApp SDK (an ad service, not rebuilt here): the standard banner.
package com.startapp.android.publish.ads.banner;

import android.content.Context;

import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;

public class Banner extends BannerStandard {

    public Banner(Context context) {
        super(context);
    }
}
