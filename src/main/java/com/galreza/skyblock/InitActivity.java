/*
 * Runs the splash screen: it sets up the ad SDKs, fetches a remote JSON configuration, and then
 * either loads and shows one interstitial or shows a configured promotional image before handing
 * over to ModActivity. ConfigTask downloads and parses the configuration into the static config
 * field, and its onPostExecute picks the screen to show. Interstitials are loaded through
 * per-network providers that report back through the AdProviderListener callbacks; each callback
 * records the new state in the interstitials list. The first successful load starts DelayTask, and
 * ModActivity starts once an ad closes, cannot be shown, or none is loaded.
 */
package com.galreza.skyblock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.base.Appnext;
import com.facebook.ads.AudienceNetworkAds;
import com.galreza.skyblock.ads.AdMobProvider;
import com.galreza.skyblock.ads.AdNetwork;
import com.galreza.skyblock.ads.AdProvider;
import com.galreza.skyblock.ads.AdProviderListener;
import com.galreza.skyblock.ads.AppnextProvider;
import com.galreza.skyblock.ads.FacebookProvider;
import com.galreza.skyblock.ads.StartAppProvider;
import com.galreza.skyblock.model.BlogDownloadCallback;
import com.galreza.skyblock.model.ConfigEntity;
import com.galreza.skyblock.model.Interstitial;
import com.galreza.skyblock.model.InterstitialState;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.lang.reflect.Type;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InitActivity extends Activity implements AdProviderListener, BlogDownloadCallback, b.b.a.a.a.d_2.b_2 {
    /**
     * Set by ConfigTask on its background thread and read later by populateInterstitials and by
     * the promotional-image branch; it stays null if the download or parse fails.
     */
    static ConfigEntity config;
    /**
     * Row of the configuration's interstitial order table used by loadInterstitials.
     */
    private static final Integer startIndex = 0;
    /**
     * Milliseconds passed to DelayTask after the first interstitial finishes loading.
     */
    private static final Integer splashDelay = 2000;
    private List<Interstitial> interstitials;
    private Map<Integer, Interstitial> interstitialsById;
    /**
     * Each network's field is replaced whenever loadInterstitial handles an interstitial of that
     * network, so showInterstitial uses the provider created for the last such interstitial.
     */
    private AdProvider admobLoader;
    private AdProvider facebookLoader;
    private AdProvider startAppLoader;
    private AdProvider appnextLoader;
    /**
     * Receives this activity as its callback, so the a, b and c methods below are called by it.
     */
    b.b.a.a.a.d_2 licenseChecker;
    RelativeLayout loadingLayout;
    RelativeLayout subscribeLayout;
    ImageView closeSubscribeImage;
    private Button subscribeButton;
    private TextView premiumTextView;
    public BlogDownloadCallback callback = null;
    public AdProviderListener interstitialListener = null;
    /**
     * Ensures only the first onInterstitialLoaded call starts the splash delay, even when several
     * networks finish loading.
     */
    private boolean firstLoad = true;

    /**
     * Returns true when an interface named tun0 or ppp0 is up. If listing the interfaces throws,
     * the error is logged and the method returns false, because the name list stays empty.
     */
    public static boolean isVpnConnected() {
        List<String> networks = new ArrayList<String>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if(networkInterface.isUp())
                    networks.add(networkInterface.getName());
            }
        } catch (Exception ex) {
            Log.e("UTIL", "isVPNConnected Network List exception");
        }
        return networks.contains("tun0") || networks.contains("ppp0");
    }

    /**
     * Writes the updated object back at the slot equal() finds for it, so later scans of the list
     * see the new state.
     */
    private void replaceInterstitial(Interstitial interstitial) {
        int index = interstitials.indexOf(interstitial);
        interstitials.set(index, interstitial);
    }

    /**
     * Rebuilds the ordered list from configuration row startIndex, then starts a load for every
     * entry in that order.
     */
    @Override
    public void loadInterstitials() {

        this.populateInterstitials(startIndex);
        for (Interstitial interstitial : interstitials) {
            this.loadInterstitial(interstitial);
        }
    }

    /**
     * Shows only the first interstitial in list order whose state is LOADED and returns at once.
     * If none is loaded, it goes straight to ModActivity.
     */
    protected void showInterstitial() {
        Log.d("SPLASH_ACTIVITY", "Showing Interstitial! :)");
        for (Interstitial interstitial : interstitials) {
            if (interstitial.getState().equals(InterstitialState.LOADED)) {
                switch (AdNetwork.valueOf(interstitial.getNetwork())) {
                    case ADMOB:
                        this.admobLoader.showInterstitial(interstitial);
                        break;
                    case STARTAPP:
                        this.startAppLoader.showInterstitial(interstitial);
                        break;
                    case FACEBOOK:
                        this.facebookLoader.showInterstitial(interstitial);
                        break;
                    case APPNEXT:
                        this.appnextLoader.showInterstitial(interstitial);
                        break;
                }
                return;
            }
        }
        Log.d("SPLASH_ACTIVITY", "There are not insterstitial loaded to show. Starting MainActivity... ");
        this.startMainActivity();
    }

    /**
     * A network name that is not an AdNetwork constant maps to DUMMY, which has no case below, so
     * that interstitial is never loaded and keeps its current state.
     */
    protected void loadInterstitial(Interstitial interstitial) {
        AdNetwork adNetwork;
        try {
            adNetwork = AdNetwork.valueOf(interstitial.getNetwork());
        } catch (IllegalArgumentException e) {
            adNetwork = AdNetwork.DUMMY;
        }
        Log.d("SPLASH_ACTIVITY", "Loading " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());

        switch (adNetwork) {
            case ADMOB:
                this.admobLoader = new AdMobProvider();
                // Registering this activity as the listener makes the provider's results arrive in
                // the onInterstitial* callbacks below.
                admobLoader.listener = this;
                admobLoader.loadInterstitial(this, interstitial);
                break;
            case STARTAPP:
                this.startAppLoader = new StartAppProvider();
                startAppLoader.listener = this;
                startAppLoader.loadInterstitial(this, interstitial);
                break;
            case FACEBOOK:
                this.facebookLoader = new FacebookProvider();
                facebookLoader.listener = this;
                facebookLoader.loadInterstitial(this, interstitial);
                break;
            case APPNEXT:
                this.appnextLoader = new AppnextProvider();
                appnextLoader.listener = this;
                appnextLoader.loadInterstitial(this, interstitial);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The object in licenseChecker gets the first chance at the result; the superclass handles
        // it only when a(...) returns false.
        if (!licenseChecker.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so this comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Every ad SDK is initialized before any interstitial can be requested by ConfigTask's
        // result handler.
        StartAppSDK.init(this, this.getResources().getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();

        MobileAds.initialize(this);
        AudienceNetworkAds.initialize(this);
        Appnext.init(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);

        // Registers this activity as the callback for a, b and c, using the license_key string
        // resource.
        this.licenseChecker = new b.b.a.a.a.d_2(this, this.getResources().getString(R.string.license_key), this);
        this.licenseChecker.c();

        final Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Minecrafter.ttf");

        loadingLayout = findViewById(R.id.relativeLayoutLoading);
        subscribeLayout = findViewById(R.id.relativeLayoutSuscribe);
        closeSubscribeImage = findViewById(R.id.ivCloseSuscribe);
        subscribeButton = findViewById(R.id.suscribeButton);
        premiumTextView = findViewById(R.id.premiumVersionTextView);

        premiumTextView.setTypeface(font);
        subscribeButton.setTypeface(font);

        subscribeButton.setOnClickListener(new SubscribeClickListener(this));
        // While a tun0 or ppp0 interface is up, only a toast is shown: no configuration is
        // fetched, no ads load, and the activity stays on the splash layout.
        if (isVpnConnected()) {
            Toast.makeText(this, "There is an internet error connection. Please restart the app.", Toast.LENGTH_LONG).show();
        } else {

            this.interstitialListener = this;
            this.callback = this;


            try {
                ConfigTask configTask = new ConfigTask();
                configTask.callback = this;
                configTask.execute(this.getString(R.string.page_url));
            } catch (Exception e) {
                e.printStackTrace();
                // Start failures fall back to ModActivity at once.
                startActivity(new Intent(this.getApplicationContext(), ModActivity.class));
                finish();
            }

        }

    }


    @Override
    public void onDestroy() {
        // licenseChecker may be unset here, so it is checked for null first.
        if (licenseChecker != null)
            licenseChecker.f();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps each configured interstitial by id, then builds the list from the ids in the chosen
     * order row, skipping ids with no match. Example: interstitials with ids 1, 2 and 3 and order
     * row [2, 5, 1] give the list [2, 1]. An index past the last row falls back to row 0.
     */
    private void populateInterstitials(int currentIndex) {
        this.interstitialsById = new HashMap<>();
        this.interstitials = new ArrayList<>();

        try {
            for (Interstitial interstitial : InitActivity.config.getInterstitials())
                this.interstitialsById.put(interstitial.getId(), interstitial);

            int order = currentIndex;
            if (currentIndex >= InitActivity.config.getInterstitialOrders().length)
                order = 0;

            // An empty order table makes row 0 throw ArrayIndexOutOfBoundsException, which the
            // first catch handles.
            for (int id : InitActivity.config.getInterstitialOrders()[order])
                if (this.interstitialsById.containsKey(id))
                    this.interstitials.add(this.interstitialsById.get(id));

        } catch (IndexOutOfBoundsException e) {
            Log.e("SPLASH_ACTIVITY", "Add at least one interstitialOrder");
            this.startMainActivity();
        } catch (Exception e) {
            e.printStackTrace();
            // A null config also ends here (through a NullPointerException), so the user still
            // reaches ModActivity.
            this.startMainActivity();
        }
    }

    @Override
    public void onInterstitialClosed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.CLOSED);
        this.replaceInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Closed - INTERSTITIAL CLOSED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
        // Closing an ad ends the splash screen.
        this.startMainActivity();
    }

    @Override
    public void onInterstitialFallback(Interstitial interstitial) {
        // Resetting to INIT rather than FAILED still keeps showInterstitial from choosing this
        // entry, because it only accepts LOADED.
        interstitial.setState(InterstitialState.INIT);
        this.replaceInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial OutTime - INTERSTITIAL NOT LOADED IN TIME " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
    }

    @Override
    public void onInterstitialNotReady(Interstitial interstitial) {
        // Treated exactly like a close, so the user moves on to ModActivity.
        this.onInterstitialClosed(interstitial);
    }

    @Override
    public void onInterstitialFailed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.FAILED);
        this.replaceInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Failed - INTERSTITIAL FAILED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
    }

    @Override
    public void onInterstitialShown(Interstitial interstitial) {
        interstitial.setState(InterstitialState.SHOWED);
        this.replaceInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Showed - INTERSTITIAL SHOWED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
    }

    @Override
    public void onInterstitialClicked(Interstitial interstitial) {
        interstitial.setState(InterstitialState.OPENED);
        this.replaceInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Clicked - INTERSTITIAL CLICKED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
    }

    @Override
    public void onInterstitialLoaded(Interstitial interstitial) {
        interstitial.setState(InterstitialState.LOADED);
        this.replaceInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Loaded - INTERSTITIAL LOADED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
        if (firstLoad) {
            firstLoad = false;
            // Passes splashDelay (2000 ms) to DelayTask, which runs the delay on its own thread.
            new DelayTask().execute(splashDelay);
        }
    }

    class DelayTask extends AsyncTask<Integer, String, String> {
        final InitActivity activity = InitActivity.this;

        @Override
        protected String doInBackground(Integer... params) {
            int delay = params[0];

            Log.d("SPLASH_ACTIVITY", "Waiting for " + delay + " miliseconds");

            // doInBackground only starts the thread and returns, so the wait itself happens on the
            // DelayedUiRunnable thread.
            new Thread(new DelayedUiRunnable(this, delay)).start();

            return null;
        }
    }

    private void startMainActivity() {
        startActivity(new Intent(this.getApplicationContext(), ModActivity.class));
        // finish() removes the splash from the back stack, so Back in ModActivity does not return
        // here.
        finish();
    }


    @Override
    public void onBannerFailed() {

    }

    @Override
    public void b() {

    }

    /**
     * The premium flag is stored only when the reported sku equals the subscription_id resource.
     * ModActivity is started either way.
     */
    @Override
    public void a(String sku, b.b.a.a.a.l purchase) {
        if (sku.equals(getResources().getString(R.string.subscription_id))) {
            SharedPreferences.Editor preferences = getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit();
            preferences.putBoolean("premium", true);
            preferences.apply();
        }
        startMainActivity();
    }

    @Override
    public void c() {

    }

    @Override
    public void a(int errorCode, Throwable error) {
        Log.d("ERROR_BILLING", String.valueOf(errorCode));
    }

    class ConfigTask extends AsyncTask<String, String, ConfigEntity> {
        final InitActivity activity = InitActivity.this;
        BlogDownloadCallback callback;

        @Override
        protected ConfigEntity doInBackground(String... params) {
            try {
                String url = params[0];
                // Requests the page with a query parameter, a Chrome user agent, any content type
                // accepted, and a 10-second timeout.
                Connection response = Jsoup.connect(url);
                response.data("query", "JavaScript");
                response.userAgent("Chrome");
                response.ignoreContentType(true);
                response.timeout(10000);
                // the configuration JSON is embedded in the page between #HODOR# markers
                String jsonString = response.get().html().split("#HODOR#")[1];

                Type token = new InitConfigTypeToken(this).getType();
                // Assigned to the static field as a side effect, so later readers see it even
                // though onPostExecute also receives it.
                InitActivity.config = new Gson().fromJson(jsonString, token);
                return InitActivity.config;
            } catch (Exception e) {
                Log.e("Configuration", String.valueOf(e.getMessage()));
                return null;
            }
        }

        @Override
        protected void onPostExecute(final ConfigEntity result) {
            // Runs on the UI thread, so the view changes below are allowed here.
            super.onPostExecute(result);

            try {
                Gson gsonObj = new Gson();
                String jsonStr = gsonObj.toJson(result);
                // The result is serialized and stored even when it is null.
                AppPreferences.putString(InitActivity.this, "app_preferences", jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null result short-circuits before getAdLink, so both a failed download and an
            // empty ad link take this branch.
            if (result == null || result.getAdLink().length() <= 0) {
                boolean premium = getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("premium", false);
                // Only users with the stored premium flag start loading interstitials and see the
                // loading layout here.
                if (premium) {
                    callback.loadInterstitials();
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                // Created with 3000 and 1000; the close image gets its click handler at the same
                // time.
                new RevealTimer(this, 3000, 1000).start();
                closeSubscribeImage.setOnClickListener(new ShowContentClickListener(this));

            } else {
                // A non-empty ad link shows the configured image with a close cross, instead of
                // loading interstitials.
                loadingLayout.setVisibility(View.GONE);
                subscribeLayout.setVisibility(View.GONE);
                final ImageView ivCloseCross = findViewById(R.id.ivCloseCross);
                final ImageView ivBackground = findViewById(R.id.ivBackground);

                Picasso.get().load(InitActivity.config.getImageUrl()).into(ivBackground);

                final ImageView ivAd = findViewById(R.id.ivAd);

                ivCloseCross.setVisibility(View.VISIBLE);
                ivAd.setVisibility(View.VISIBLE);


                Picasso.get().load(InitActivity.config.getImageUrl()).into(ivBackground);

                // Tapping the image goes to RateAppClickListener; the cross hides the three views
                // through HideViewsClickListener.
                ivBackground.setOnClickListener(new RateAppClickListener(this));
                ivCloseCross.setOnClickListener(new HideViewsClickListener(this, ivCloseCross, ivAd, ivBackground));


            }
        }
    }
}
