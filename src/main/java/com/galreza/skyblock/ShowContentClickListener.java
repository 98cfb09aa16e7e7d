/*
 * Click handler that swaps the subscribe layout for the loading layout and then asks the owning
 * activity to load its interstitials.
 */
package com.galreza.skyblock;

import android.view.View;

class ShowContentClickListener implements View.OnClickListener {

    final InitActivity.ConfigTask owner;

    ShowContentClickListener(InitActivity.ConfigTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadingLayout.setVisibility(View.VISIBLE);
        owner.activity.subscribeLayout.setVisibility(View.GONE);
        owner.activity.loadInterstitials();
    }
}
