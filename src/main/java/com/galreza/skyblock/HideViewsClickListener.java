/*
 * Click handler that closes the ad overlay. It hides the close cross and the ad image, loads the
 * background drawable into the backdrop through Picasso, and then shows the owning activity's
 * subscribe layout.
 */
package com.galreza.skyblock;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

class HideViewsClickListener implements View.OnClickListener {

    final InitActivity.ConfigTask owner;
    final ImageView backDrop, closeCross, ad;

    /**
     * Argument order is close cross, ad, backdrop, unlike the field order.
     */
    HideViewsClickListener(InitActivity.ConfigTask owner,
                                  ImageView closeCross, ImageView ad,
                                  ImageView backDrop){
        this.owner = owner;
        this.backDrop = backDrop;
        this.closeCross = closeCross;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        closeCross.setVisibility(View.GONE);
        ad.setVisibility(View.GONE);
        // Picasso loads asynchronously, so the backdrop may change after the subscribe layout is
        // already visible.
        Picasso.get()
                .load(R.drawable.background)
                .into(backDrop);
        owner.activity.subscribeLayout.setVisibility(View.VISIBLE);
    }
}
