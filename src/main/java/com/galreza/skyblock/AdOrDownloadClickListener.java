/*
 * Handles a click by showing the loaded interstitial when the activity is not premium and its step
 * is neither 2 nor 3; otherwise it advances the step.
 */
package com.galreza.skyblock;

import android.view.View;

class AdOrDownloadClickListener implements View.OnClickListener {

    final ModActivity activity;

    AdOrDownloadClickListener(ModActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.isInterstitialLoaded() && activity.step != 2 && activity.step != 3 && !activity.premium)
            activity.showLoadedInterstitial();
        else
            activity.advanceStep();
    }
}
