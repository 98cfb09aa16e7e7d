// Stand-in for the Appnext SDK (an ad service, not rebuilt here): an interstitial's callback.
package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

public interface OnAdLoaded {

    void adLoaded(String placementId, AppnextAdCreativeType adCreativeType);
}
