/*
 * Routes a download click through SkinsActivity state, and nothing happens without a skin name.
 */
package com.galreza.skyblock;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final SkinsActivity activity;

    DownloadClickListener(SkinsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.skinName != null && !activity.skinName.equals("")) {
            // Premium users, or anyone with no ad loaded, go straight to the download.
            if (activity.isInterstitialLoaded() && !activity.premium) activity.showLoadedInterstitial();
            else activity.startDownload();
        }
    }

}
