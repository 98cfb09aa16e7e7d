// Stand-in for the StartApp SDK (an ad service, not rebuilt here): any of its ads.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
