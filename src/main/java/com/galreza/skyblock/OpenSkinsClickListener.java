/*
 * Click handler that opens SkinsActivity from the ModActivity for premium and non-premium users
 * alike. It then finishes the ModActivity so back navigation does not return to it.
 */
package com.galreza.skyblock;

import android.content.Intent;
import android.view.View;

class OpenSkinsClickListener implements View.OnClickListener {

    final ModActivity activity;

    OpenSkinsClickListener(ModActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!activity.premium){
            Intent skinsIntent = new Intent(activity, SkinsActivity.class);
            activity.startActivity(skinsIntent);
            activity.finish();
        } else {
            Intent skinsIntent = new Intent(activity, SkinsActivity.class);
            activity.startActivity(skinsIntent);
            activity.finish();
        }
    }
}
