/*
 * DelayedUiRunnable posts this to the UI thread after its delay, and it shows the interstitial on
 * that activity.
 */
package com.galreza.skyblock;

class UiUpdateRunnable implements Runnable {

    final DelayedUiRunnable delayed;

    UiUpdateRunnable(DelayedUiRunnable delayed) {
        this.delayed = delayed;
    }

    @Override
    public void run() {
        delayed.owner.activity.showInterstitial();
    }
}
