package com.galreza.skyblock;

/**
 * Waits for the given delay, then shows the interstitial on the UI thread.
 */
class DelayedUiRunnable implements Runnable {

    final InitActivity.DelayTask owner;
    final int delayMs;

    DelayedUiRunnable(InitActivity.DelayTask owner, int delayMs) {
        this.owner = owner;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        try {
            // An interrupted sleep just ends early; the interstitial is still shown.
            Thread.sleep(delayMs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ad views must be touched on the main thread, so the show is posted there.
        owner.activity.runOnUiThread(new UiUpdateRunnable(this));
    }
}
