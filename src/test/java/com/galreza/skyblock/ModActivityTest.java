/*
 * Drives ModActivity under Robolectric with a configuration and premium flag stored beforehand,
 * then checks the guide's steps, the interstitials shown between them, the install and vote flow,
 * launching the game and the banner fallback. Each start idles the main looper once so callbacks
 * posted during setup have run. Several tests vary only the interstitial order, by replacing the
 * literal [[1],[2]] inside CONFIG, and SkinsActivityTest reuses the same string.
 */
package com.galreza.skyblock;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModActivityTest {

    /**
     * Three interstitials: ids 1 and 3 on ADMOB, 3 with an empty adId, and 2 on FACEBOOK. Tests
     * replace the exact text [[1],[2]], so it must stay as written. Both banner ids are empty.
     */
    static final String CONFIG = "{\"interstitials\":[{\"id\":1,\"network\":\"ADMOB\",\"adId\":\"admob-interstitial\"},"
            + "{\"id\":2,\"network\":\"FACEBOOK\",\"adId\":\"facebook-interstitial\"},{\"id\":3,\"network\":\"ADMOB\",\"adId\":\"\"}],"
            + "\"interstitialOrders\":[[1],[2]],\"bannerNetwork\":\"ADMOB\",\"bannerId\":\"\","
            + "\"fallbackBannerNetwork\":\"FACEBOOK\",\"fallbackBannerId\":\"\",\"adLink\":\"\"}";

    private ModActivity activity;
    private Button next;

    private void start(String config, boolean premium) {
        // Stored before the build so both values are in place when the activity's setup runs.
        Support.store(config, premium);
        activity = Robolectric.buildActivity(ModActivity.class).setup().get();
        next = activity.findViewById(R.id.btnNext);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String page() {
        // The WebView's last loaded URL tells which guide page is showing.
        return shadowOf((WebView) activity.findViewById(R.id.wbContent)).getLastLoadedUrl();
    }

    @Test
    public void theGuideShowsALoadedInterstitialBeforeEachStep() {
        start(CONFIG, false);
        assertEquals("file:///android_asset/main.html", page());
        next.performClick();
        assertEquals(0, activity.step);
        // The step is already 0 after the click, but usage.html loads only once callbacks posted
        // to the main looper have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/usage.html", page());
        assertEquals("Installation", next.getText().toString());

        next.performClick();
        assertEquals(1, activity.step);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/installation.html", page());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSkins).getVisibility());
        assertEquals("Install Now! (PRO)", next.getText().toString());
    }

    @Test
    public void anOrderPastTheEndFallsBackToOrderZero() {
        // Only [[1]] remains; the test expects step 1 after idling even though no second order
        // exists.
        start(CONFIG.replace("[[1],[2]]", "[[1]]"), false);
        next.performClick();
        assertEquals(0, activity.step);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.step);
    }

    @Test
    public void anOrderedIdWithNoInterstitialIsLeftOut() {
        // The second order starts with id 9, absent from interstitials, and the step must still
        // reach 1.
        start(CONFIG.replace("[[1],[2]]", "[[1],[9,2]]"), false);
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.step);
    }

    @Test
    public void anInterstitialThatIsNotReadyLetsTheGuideGoOn() {
        // 3 fails to load and takes the place of 1's provider, so loaded 1 is not ready to show
        start(CONFIG.replace("[[1],[2]]", "[[1],[1,3]]"), false);
        // No idle here: the step must advance within the click itself.
        next.performClick();
        assertEquals(1, activity.step);
    }

    @Test
    public void installUnpacksTheMapAndAsksForAVote() {
        start(CONFIG, true);
        // With premium the ad container stays empty.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad)).getChildCount());
        next.performClick();
        next.performClick();
        next.performClick();
        // Three clicks reach the install action, which requests a permission with code 2909.
        assertEquals(2909, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric only records the request, so the grant is delivered by calling
        // onRequestPermissionsResult directly.
        activity.onRequestPermissionsResult(2909, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});

        // levelname.txt is one file of the unpacked world, looked for under Robolectric's external
        // storage directory.
        File world = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/SkyBlock/levelname.txt");
        assertTrue(world.isFile());
        assertEquals("Downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals("Open Minecraft PE", next.getText().toString());
        AlertDialog vote = ShadowAlertDialog.getLatestAlertDialog();
        vote.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The vote's positive button opens the store page for this app's own package.
        assertEquals("market://details?id=com.galreza.skyblock", shadowOf(activity).getNextStartedActivity().getDataString());

        // a device without an app store
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent nothing resolves throws inside Robolectric;
        // the test expects no started activity and no crash.
        shadowOf(activity).clearNextStartedActivities();
        activity.showVoteDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.showVoteDialog();
        vote = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses the dialog.
        vote.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vote.isShowing());
    }

    @Test
    public void installWithoutPremiumOffersTheSubscriptionAndADeniedPermissionToastsTheError() {
        // Order [[3]] without premium: the third click opens InitActivity and finishes this
        // activity instead of requesting a permission.
        start(CONFIG.replace("[[1],[2]]", "[[3]]"), false);
        next.performClick();
        next.performClick();
        next.performClick();
        assertEquals(InitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second start replaces activity with a premium one, which a denied result must answer
        // with the error toast.
        start(CONFIG, true);
        activity.onRequestPermissionsResult(2909, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingTheGameLaunchesItOrSaysItIsNotInstalled() {
        start(CONFIG, true);
        // Jumps straight to the open-game step; with no launchable package the not-found toast
        // appears.
        activity.step = 3;
        next.performClick();
        assertEquals(activity.getString(R.string.mcpe_not_found), ShadowToast.getTextOfLatestToast());

        ComponentName game = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN and LAUNCHER filter lets the package manager resolve a launch intent for the
        // game's activity, which the click then starts.
        packages.addIntentFilterForActivity(game, launcher);
        next.performClick();
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void aFailedBannerFallsBackOnceToTheFallbackNetwork() {
        start(CONFIG, false);
        ViewGroup ad = activity.findViewById(R.id.ad);
        // Exactly two children: the primary banner view, then the fallback's, which also reports
        // an error for its empty id yet adds no third view.
        assertEquals(2, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(ad.getChildAt(1) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void theSkinsButtonOpensTheSkinsScreen() {
        start(CONFIG, true);
        activity.findViewById(R.id.btnSkins).performClick();
        assertEquals(SkinsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
