/*
 * Drives InitActivity under Robolectric against a local HTTP server that Support.serve fills from
 * the pages map, checking what the splash screen does with the fetched configuration. A test may
 * replace the config page before start, which serves the pages, builds the activity and waits
 * until a JSON string is stored under app_preferences. The static InitActivity.config outlives one
 * activity, so it is cleared before each test, and the server is stopped afterwards so the next
 * test can bind the same port. The VPN test skips start and builds the activity while network
 * interfaces are mocked.
 */
package com.galreza.skyblock;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.galreza.skyblock.Support.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    private final Map<String, byte[]> pages = new HashMap<>();
    private HttpServer server;
    private InitActivity activity;

    @Before
    public void serve() throws Exception {
        InitActivity.config = null;
        // Read relative to the working directory; the first test expects this page to hold four
        // interstitials and the banner id admob-banner.
        pages.put("/config.html", Files.readAllBytes(Paths.get("stubs/config.html")));
    }

    @After
    public void stop() {
        // Null when a test never called start, as in the VPN test.
        if (server != null) server.stop(0);
    }

    private void start() throws Exception {
        server = Support.serve(pages);
        activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Gives the background fetch time to finish; waitUntil throws after 15 seconds if nothing
        // is stored.
        waitUntil(() -> AppPreferences.read(activity, "app_preferences") != null);
    }

    private void servePage(String json) {
        // Wraps the JSON between two #HODOR# markers inside an HTML body, the shape every config
        // page here takes.
        pages.put("/config.html", ("<html><body>#HODOR#" + json + "#HODOR#</body></html>").getBytes());
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private boolean premium() {
        // The premium flag lives in PREFERENCES, a separate file from APP_PREFERENCES, and
        // defaults to false.
        return activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("premium", false);
    }

    @Test
    public void theFetchedConfigIsStoredForTheOtherScreens() throws Exception {
        start();
        ModActivity main = Robolectric.buildActivity(ModActivity.class).setup().get();
        assertEquals(4, main.config.getInterstitials().size());
        assertEquals("admob-banner", main.config.getBannerId());
    }

    @Test
    public void withoutAConfigPageTheOfferStillShows() throws Exception {
        // With an empty map every request, including /config.html, gets a 404 from Support.serve.
        pages.clear();
        start();
        // This check relies on the reset in serve, since the field is static.
        assertNull(InitActivity.config);
        assertFalse(ShadowLog.getLogsForTag("Configuration").isEmpty());
        assertEquals(View.VISIBLE, visibility(R.id.relativeLayoutSuscribe));
    }

    @Test
    public void theOfferIsUnpaidUntilAPurchaseOfTheSubscriptionIsReported() throws Exception {
        start();
        assertEquals(View.VISIBLE, visibility(R.id.relativeLayoutSuscribe));
        assertEquals(View.INVISIBLE, visibility(R.id.ivCloseSuscribe));
        // idleFor advances the looper's clock by three seconds rather than waiting in real time,
        // running the delayed task that shows the close button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, visibility(R.id.ivCloseSuscribe));

        activity.findViewById(R.id.suscribeButton).performClick();
        assertFalse(ShadowLog.getLogsForTag("ERROR_BILLING").isEmpty());
        assertFalse(premium());
        // peek leaves any intent queued, unlike getNextStartedActivity, which consumes it.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // l has no fields, so this call hands the activity only the product id from
        // R.string.subscription_id and an object reference.
        activity.a(activity.getString(R.string.subscription_id), new b.b.a.a.a.l());
        assertTrue(premium());
        assertEquals(ModActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheOfferShowsTheFirstLoadedInterstitialThenTheMainScreen() throws Exception {
        start();
        activity.findViewById(R.id.ivCloseSuscribe).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.relativeLayoutLoading));
        assertEquals(View.GONE, visibility(R.id.relativeLayoutSuscribe));
        // After one idle nothing has started yet, so the main screen is not opened synchronously
        // by the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // Each waitUntil pass idles the looper, letting posted ad callbacks run until the intent
        // appears.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ModActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("SPLASH_ACTIVITY").stream().anyMatch(log -> log.msg.contains("INTERSTITIAL CLOSED ADMOB")));
    }

    @Test
    public void anOrderedIdWithNoInterstitialIsLeftOut() throws Exception {
        // Order [9,1] begins with id 9, which has no interstitial; the flow must still reach id 1
        // and close it.
        servePage("{\"interstitials\":[{\"id\":1,\"network\":\"ADMOB\",\"adId\":\"admob-interstitial\"}],"
                + "\"interstitialOrders\":[[9,1]],\"adLink\":\"\"}");
        start();
        activity.findViewById(R.id.ivCloseSuscribe).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(ShadowLog.getLogsForTag("SPLASH_ACTIVITY").stream().anyMatch(log -> log.msg.contains("INTERSTITIAL CLOSED ADMOB")));
    }

    @Test
    public void aConfigWithNoOrderOpensTheMainScreenAtOnce() throws Exception {
        servePage("{\"interstitials\":[],\"interstitialOrders\":[],\"adLink\":\"\"}");
        start();
        activity.findViewById(R.id.ivCloseSuscribe).performClick();
        // No idle precedes this check, so with empty orders ModActivity must start within the
        // click itself.
        assertEquals(ModActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPromotionOpensItsStorePageOrGivesWayToTheOffer() throws Exception {
        ByteArrayOutputStream promotion = new ByteArrayOutputStream();
        // A 3 by 2 PNG; the width of 3 checked below proves the ImageView shows this served image
        // and no other drawable.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", promotion);
        pages.put("/promotion.png", promotion.toByteArray());
        // The URL only reaches Support.serve if page_url's host and port are localhost:8000.
        servePage("{\"interstitials\":[],\"interstitialOrders\":[[]],\"adLink\":\"promotion\","
                + "\"imageUrl\":\"http://localhost:8000/promotion.png\",\"appPackage\":\"com.example.promoted\"}");
        start();
        ImageView image = activity.findViewById(R.id.ivBackground);
        assertEquals(View.GONE, visibility(R.id.relativeLayoutSuscribe));
        assertEquals(View.VISIBLE, visibility(R.id.ivAd));
        waitUntil(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 3);

        image.performClick();
        assertEquals("market://details?id=com.example.promoted", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.ivCloseCross).performClick();
        assertEquals(View.GONE, visibility(R.id.ivAd));
        assertEquals(View.GONE, visibility(R.id.ivCloseCross));
        assertEquals(View.VISIBLE, visibility(R.id.relativeLayoutSuscribe));
    }

    @Test
    public void aVpnShowsAToastAndNoConfigIsFetched() throws Exception {
        NetworkInterface tunnel = mock(NetworkInterface.class);
        // An interface that is up and named tun0 is the only one getNetworkInterfaces returns.
        when(tunnel.isUp()).thenReturn(true);
        when(tunnel.getName()).thenReturn("tun0");
        try (MockedStatic<NetworkInterface> interfaces = mockStatic(NetworkInterface.class)) {
            interfaces.when(NetworkInterface::getNetworkInterfaces).thenReturn(Collections.enumeration(Collections.singletonList(tunnel)));
            // The static mock closes when the try block ends, so only code run during setup sees
            // the tunnel.
            activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        }
        assertEquals("There is an internet error connection. Please restart the app.", ShadowToast.getTextOfLatestToast());
        // The half-second sleep and idle give any fetch that had started a chance to store a
        // result before preferences are checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppPreferences.read(activity, "app_preferences"));
    }
}
