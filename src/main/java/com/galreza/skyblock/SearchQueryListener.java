/*
 * Turns a submitted search into the activity's skin name and shows a full-body render of that skin
 * in the activity's image view through Picasso.
 */
package com.galreza.skyblock;

import androidx.appcompat.widget.SearchView;

import com.squareup.picasso.Picasso;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final SkinsActivity activity;

    SearchQueryListener(SkinsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only space characters are removed, so "my skin" becomes "myskin", and this stored name
        // is what a later download click checks.
        activity.skinName = query.replaceAll(" ", "");
        // Only exceptions raised while the request is being started reach this catch, because the
        // image itself loads afterwards.
        try {
            Picasso.get().load("https://minecraftskinstealer.com/api/v1/skin/render/fullbody/" + activity.skinName).into(activity.skinImage);
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

}
