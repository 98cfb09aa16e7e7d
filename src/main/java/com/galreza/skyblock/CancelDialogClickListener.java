/*
 * Dialog button handler that cancels its dialog, which also fires any cancel listener set on that
 * dialog.
 */
package com.galreza.skyblock;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final ModActivity activity;

    CancelDialogClickListener(ModActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
