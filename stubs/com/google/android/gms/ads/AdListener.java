// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the listener of its ads.
// d() reports a loaded ad, s() a clicked one, a() a closed one.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void d() {
    }

    public void s() {
    }

    public void a() {
    }
}
