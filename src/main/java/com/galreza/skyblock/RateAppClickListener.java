/*
 * Click handler that opens the store page for the app package configured in the static
 * InitActivity.config.
 */
package com.galreza.skyblock;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener{

    final InitActivity.ConfigTask owner;

    RateAppClickListener(InitActivity.ConfigTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri myUri = Uri.parse("market://details?id="+ InitActivity.config.getAppPackage());
            Intent myIntent = new Intent(Intent.ACTION_VIEW, myUri);
            owner.activity.startActivity(myIntent);
        } catch (Exception e) {
            Uri myUri = Uri.parse("https://play.google.com/store/apps/details?id="+ InitActivity.config.getAppPackage());
            Intent myIntent = new Intent(Intent.ACTION_VIEW, myUri);
            owner.activity.startActivity(myIntent);
        }
    }
}
