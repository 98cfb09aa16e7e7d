// Stand-in for the StartApp SDK (an ad service, not rebuilt here): its initialiser, which keeps the
// app id that the ads after it are served for.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    private static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        // returnAds is ignored here, unlike StartApp.
        StartAppSDK.appId = appId;
    }

    public static boolean hasAppId() {
        return appId != null && !appId.isEmpty();
    }
}
