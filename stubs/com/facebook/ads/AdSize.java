// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): the banner size.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
