// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): any of its ads.
package com.facebook.ads;

public interface Ad {
}
