// Replacement for Dexter (not served to this project): checks one permission and tells the
// listener whether it is granted.
package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Only reports the current grant and never asks the user, unlike Dexter, which requests a
 * permission not yet granted.
 */
public class Dexter {

    private final Activity activity;
    private String permission;
    private PermissionListener listener;

    private Dexter(Activity activity) {
        this.activity = activity;
    }

    public static Dexter withActivity(Activity activity) {
        return new Dexter(activity);
    }

    public Dexter withPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public Dexter withListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            listener.onPermissionGranted(new PermissionGrantedResponse());
        else
            listener.onPermissionDenied(new PermissionDeniedResponse());
    }
}
