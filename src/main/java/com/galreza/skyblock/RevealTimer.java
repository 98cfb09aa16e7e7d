/*
 * Countdown that does nothing on each tick; when time runs out, it makes the owning activity's
 * subscribe-close image visible.
 */
package com.galreza.skyblock;

import android.os.CountDownTimer;
import android.view.View;

class RevealTimer extends CountDownTimer {

    final InitActivity.ConfigTask owner;

    RevealTimer(InitActivity.ConfigTask owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        owner.activity.closeSubscribeImage.setVisibility(View.VISIBLE);
    }
}
