// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): a plain banner
// view that, once loading, reports an error on the main thread when it has no placement id.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {

    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // With an id this never reports, unlike the SDK.
            if ((placementId == null || placementId.isEmpty()) && listener != null)
                listener.onError(this, new AdError("No fill: no placement id"));
        });
    }
}
