package com.galreza.skyblock;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start (README): launches InitActivity, prints the app's log, runs the main
 * looper for the seconds a user waits at the splash, then says which screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Activity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Eight rounds of one real second plus one looper second, so both background work and
        // posted delays, like the three-second close button, can run.
        for (int second = 0; second < 8; second++) {
            Thread.sleep(1000);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        System.out.println("Config stored: " + AppPreferences.read(splash, "app_preferences"));
        // null means no other screen started, so the splash is still showing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Screen: " + (next == null ? "InitActivity" : next.getComponent().getShortClassName()) + ", subscription offer "
                + (splash.findViewById(R.id.relativeLayoutSuscribe).getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + ", its close button " + (splash.findViewById(R.id.ivCloseSuscribe).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
    }
}
