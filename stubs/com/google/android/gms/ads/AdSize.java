// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the banner size.
package com.google.android.gms.ads;

public enum AdSize {
    g
}
