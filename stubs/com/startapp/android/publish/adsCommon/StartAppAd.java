// Stand-in for the StartApp SDK (an ad service, not rebuilt here): an interstitial that loads, on
// the main thread after loadAd returns, when the SDK was initialised with an app id; showAd
// displays it, after which the user closes it.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void onBackPressed(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        boolean served = StartAppSDK.hasAppId();
        handler.post(() -> {
            ready = served;
            if (ready) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(AdDisplayListener listener) {
        if (!ready) return;
        ready = false;
        handler.post(() -> {
            listener.adDisplayed(this);
            // Hidden follows displayed at once here; StartApp waits for the user.
            listener.adHidden(this);
        });
    }
}
