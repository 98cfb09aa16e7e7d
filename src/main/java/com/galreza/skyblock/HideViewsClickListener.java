package com.galreza.skyblock;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Swaps the intro screen for the subscribe offer: hides buttons, resets the background and reveals
 * the subscribe layout.
 */
class HideViewsClickListener implements View.OnClickListener {

    final InitActivity.ConfigTask owner;
    final ImageView backDrop, rateApp, skip;

    /**
     * Argument order is rate, skip, backdrop, unlike the field order.
     */
    HideViewsClickListener(InitActivity.ConfigTask o,
                                  ImageView r, ImageView s,
                                  ImageView b){
        owner = o;
        backDrop = b;
        rateApp = r;
        skip = s;
    }

    @Override
    public void onClick(View v) {
        rateApp.setVisibility(View.GONE);
        skip.setVisibility(View.GONE);
        Picasso.get()
                .load(R.drawable.background)
                .into(backDrop);
        owner.activity.subscribeLayout.setVisibility(View.VISIBLE);
    }
}
