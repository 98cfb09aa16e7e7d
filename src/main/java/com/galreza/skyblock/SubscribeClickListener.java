/*
 * Click handler that starts a subscription purchase through the activity's license checker, using
 * the subscription id from string resources.
 */
package com.galreza.skyblock;

import android.view.View;

class SubscribeClickListener implements View.OnClickListener {

    final InitActivity activity;

    SubscribeClickListener(InitActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.licenseChecker.subscribe(activity,
                activity.getResources().getString(R.string.subscription_id));
    }
}
