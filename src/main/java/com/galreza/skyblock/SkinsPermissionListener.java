/*
 * Receives the result of a single Dexter permission request made for SkinsActivity; all three
 * callbacks are empty, so a grant, a denial or a rationale prompt leaves the activity unchanged.
 */
package com.galreza.skyblock;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class SkinsPermissionListener implements PermissionListener {

    final SkinsActivity activity;

    SkinsPermissionListener(SkinsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {}

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {}

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {}

}
