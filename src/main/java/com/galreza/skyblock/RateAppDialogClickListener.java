package com.galreza.skyblock;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppDialogClickListener implements DialogInterface.OnClickListener {

    final ModActivity activity;

    RateAppDialogClickListener(ModActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the running package name; there is no web fallback, so a device without a market
        // handler opens nothing.
        Uri myUri = Uri.parse("market://details?id="+activity.getPackageName());
        Intent myIntent = new Intent(Intent.ACTION_VIEW, myUri);
        try {
            activity.startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
