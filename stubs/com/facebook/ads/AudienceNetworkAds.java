// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): its initialiser,
// which has nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
