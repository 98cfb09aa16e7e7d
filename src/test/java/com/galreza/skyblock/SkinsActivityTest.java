/*
 * Checks SkinsActivity's skin-name search and skin download under Robolectric, storing
 * ModActivityTest's CONFIG and a premium flag before each activity is built. Without premium a
 * download waits for an interstitial before its progress dialog. Downloads finish off the main
 * thread, so tests poll with waitUntil until a toast appears, and one serves a skin from a local
 * server and reads the saved file back.
 */
package com.galreza.skyblock;

import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SearchView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static com.galreza.skyblock.Support.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkinsActivityTest {

    private SkinsActivity start(boolean premium) {
        Support.store(ModActivityTest.CONFIG, premium);
        SkinsActivity activity = Robolectric.buildActivity(SkinsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aSubmittedNameWithoutSpacesBecomesTheSkin() {
        SkinsActivity activity = start(false);
        ((SearchView) activity.findViewById(R.id.searchview)).setQuery("Steve Jobs", true);
        // Spaces are removed from the submitted text, so "a b" becomes "ab".
        assertEquals("SteveJobs", activity.skinName);
        // Without premium, the banner container's first child is the primary network's view.
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void downloadShowsTheInterstitialFirstAndToastsANoConnectionError() throws Exception {
        SkinsActivity activity = start(false);
        activity.findViewById(R.id.buttonDownload).performClick();
        // No dialog right after the click; the progress dialog appears only once the looper runs.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // No server is running here; the expected toast joins the error string with the
        // exception's toString, which begins with its class name.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.skins_download_error) + "java.net.UnknownHostException"));
    }

    @Test
    public void aNameOfSpacesOnlyLeavesTheDownloadButtonIdle() {
        SkinsActivity activity = start(true);
        // The listener is called directly with spaces only, which must leave the download button
        // doing nothing.
        new SearchQueryListener(activity).onQueryTextSubmit("   ");
        activity.findViewById(R.id.buttonDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theDownloadSavesTheSkinOrToastsTheHttpError() throws Exception {
        SkinsActivity activity = start(true);
        Map<String, byte[]> skins = new HashMap<>();
        skins.put("/skin/Steve", new byte[]{1, 2, 3});
        HttpServer server = Support.serve(skins);
        try {
            // SkinDownloadTask is an inner class, so it is created through the activity; the URL
            // again assumes page_url is on localhost:8000.
            activity.new SkinDownloadTask(activity).execute("http://localhost:8000/skin/Steve");
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.skin_downloaded), ShadowToast.getTextOfLatestToast());
            // The URL /skin/Steve is saved as Download/Steve.png under external storage.
            File skin = new File(Environment.getExternalStorageDirectory(), "Download/Steve.png");
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(skin.toPath()));

            // Clears the toast so the wait below sees only the second download's.
            ShadowToast.reset();
            activity.new SkinDownloadTask(activity).execute("http://localhost:8000/skin/Nobody");
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.skins_download_error) + "Server returned HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopped in finally so the port is free for later tests even when an assertion fails.
            server.stop(0);
        }
    }
}
