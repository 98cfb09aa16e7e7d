/*
 * Base activity that runs an ordered list of interstitial ads and an optional banner. A subclass
 * calls initAds from its onCreate; it reads the JSON config from preferences, picks one
 * interstitial order and starts loading every entry in it. Ad providers report back through the
 * AdProviderListener callbacks, which record each entry's state in the shared interstitials list,
 * and isInterstitialLoaded and showLoadedInterstitial read those states. Banners go into
 * bannerLayout, which a subclass must set before it calls loadBanner; the first banner failure
 * switches once to the fallback network.
 */
package com.galreza.skyblock;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.galreza.skyblock.ads.AdMobProvider;
import com.galreza.skyblock.ads.AdNetwork;
import com.galreza.skyblock.ads.AdProvider;
import com.galreza.skyblock.ads.AdProviderListener;
import com.galreza.skyblock.ads.AppnextProvider;
import com.galreza.skyblock.ads.FacebookProvider;
import com.galreza.skyblock.ads.StartAppProvider;
import com.galreza.skyblock.model.ConfigEntity;
import com.galreza.skyblock.model.Interstitial;
import com.galreza.skyblock.model.InterstitialState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class for the activities which contain an interstitial. In its initAds method we can specify
 * the interstitial we want to load in this activity.
 */
public abstract class InterstitialAdActivity extends Activity implements AdProviderListener {

    protected ConfigEntity config;

    /**
     * Each field holds the most recently created provider for its network, and
     * showLoadedInterstitial calls back into these. An interstitial is therefore shown through the
     * provider that last loaded for its network.
     */
    protected AdProvider  startAppInterstitial, appnextInterstitial, admobInterstitial, facebookInterstitial;
    protected AdProvider startAppBanner, admobBanner, facebookBanner;
    protected RelativeLayout bannerLayout;

    /**
     * Built by setupInterstitialOrder. The map indexes every configured interstitial by id, and
     * the list keeps only the entries of the chosen order, in that order.
     */
    private Map<Integer,Interstitial> interstitialsById;
    private List<Interstitial> interstitials;

    /**
     * Stays true until the first banner failure, so the fallback banner is tried at most once.
     */
    private boolean bannerPending = true;

    public AdProviderListener adListener=null;

    /**
     * Handles ad order. It should be called in the onCreate method of the activity.
     *
     * @param savedInstanceState saved state from the onCreate method of the activity
     * @param layoutResID layout identifier of the activity, passed to the setContentView method
     * @param orderID id of the activity order we want.
     */
    protected void initAds(Bundle savedInstanceState, int layoutResID, int orderID) {
        // Activity.onCreate is called here, so subclass onCreate methods call initAds in place of
        // super.onCreate.
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView adds content, so these
        // steps must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(layoutResID);
        adListener = this;
        Type t = new ConfigEntityTypeToken(this).getType();
        Gson gson = new Gson();
        try{
            // Any exception while parsing the stored JSON falls back to a new default ConfigEntity
            // instead of leaving config unset.
            config = gson.fromJson(AppPreferences.read(this, "app_preferences"), t);
        }catch (Exception e) {
            config = new ConfigEntity();
        }
        // The order must be built before the loop below, because that loop walks the list this
        // call fills.
        setupInterstitialOrder(orderID);
        for (Interstitial i:interstitials) {
            loadInterstitial(i);
        }
    }


    @Override
    public void onInterstitialClosed(Interstitial i) {
        // Closed entries are not reloaded, because replaceInterstitial reloads only SHOWED
        // entries.
        i.setState(InterstitialState.CLOSED);
        replaceInterstitial(i);
        Log.d("On Interstitial Closed","INTERSTITIAL CLOSED "+i.getNetwork()+" - "+i.getState().getLabel());
    }

    @Override
    public void onInterstitialNotReady(Interstitial i) {
        // A not-ready report is handled exactly like a close and leaves the entry CLOSED.
        onInterstitialClosed(i);
    }

    private void replaceInterstitial(Interstitial interstitial){
        // The callbacks change the same Interstitial object they receive, and this writes it back
        // at the index that indexOf finds through equals.
        int pos = interstitials.indexOf(interstitial);
        interstitials.set(pos, interstitial);
        // Only a SHOWED entry is reloaded, straight after onInterstitialShown, so the next show
        // has a fresh ad. CLOSED, FAILED, OPENED, LOADED and INIT entries are left as they are.
        if(interstitial.getState().equals(InterstitialState.SHOWED)){
            loadInterstitial(interstitial);
        }
    }

    @Override
    public void onInterstitialFallback(Interstitial i) {
        // A load that did not finish in time goes back to INIT and is not reloaded from this
        // callback.
        i.setState(InterstitialState.INIT);
        replaceInterstitial(i);
        Log.d("On Interstitial OutTime","INTERSTITIAL NOT LOADED IN TIME "+i.getNetwork()+" - "+i.getState().getLabel());
    }

    @Override
    public void onInterstitialFailed(Interstitial i) {
        i.setState(InterstitialState.FAILED);
        replaceInterstitial(i);
        Log.d("On Interstitial Failed","INTERSTITIAL FAILED "+i.getNetwork()+" - "+i.getState().getLabel());
    }

    @Override
    public void onInterstitialShown(Interstitial i) {
        i.setState(InterstitialState.SHOWED);
        replaceInterstitial(i);
        Log.d("On Interstitial Showed","INTERSTITIAL SHOWED "+i.getNetwork()+" - "+i.getState().getLabel());
    }

    @Override
    public void onInterstitialClicked(Interstitial i) {
        i.setState(InterstitialState.OPENED);
        replaceInterstitial(i);
        Log.d("On Interstitial Clicked","INTERSTITIAL CLICKED "+i.getNetwork()+" - "+i.getState().getLabel());
    }

    /**
     * Method that loads the interstitial defined by the interstitial parameter
     * @param interstitial ad provider and placement of the interstitial to load
     */
    protected void loadInterstitial(Interstitial interstitial){
        AdNetwork adnet;
        try{
            // A network name that is not an AdNetwork constant maps to DUMMY. DUMMY matches no
            // case below, so nothing loads and the entry keeps its current state.
            adnet = AdNetwork.valueOf(interstitial.getNetwork());
        }catch (IllegalArgumentException e){
            adnet = AdNetwork.DUMMY;
        }

        Log.d("LOADING INTERSTITIAL","Loading "+interstitial.getNetwork()+" - "+interstitial.getState().getLabel());

        switch (adnet){
            case FACEBOOK:
                // Each load creates a new provider and overwrites the field. If two entries use
                // one network, the field ends up pointing at the later one.
                facebookInterstitial = new FacebookProvider();
                facebookInterstitial.listener = this;
                facebookInterstitial.loadInterstitial(this, interstitial);
                break;
            case ADMOB:
                admobInterstitial = new AdMobProvider();
                admobInterstitial.listener = this;
                admobInterstitial.loadInterstitial(this, interstitial);
                break;
            case APPNEXT:
                appnextInterstitial = new AppnextProvider();
                appnextInterstitial.listener = this;
                appnextInterstitial.loadInterstitial(this, interstitial);
                break;
            case STARTAPP:
                startAppInterstitial = new StartAppProvider();
                startAppInterstitial.listener = this;
                startAppInterstitial.loadInterstitial(this, interstitial);
                break;
        }
    }

    /**
     * Method that shows the loaded interstitial
     */
    protected void showLoadedInterstitial() {
        // Only the first LOADED entry in list order is shown; the break after the switch ends the
        // loop.
        for (Interstitial i:interstitials) {
            if(i.getState().equals(InterstitialState.LOADED)){
                switch (AdNetwork.valueOf(i.getNetwork())){
                    case FACEBOOK:
                        facebookInterstitial.showInterstitial(i);
                        break;
                    case ADMOB:
                        admobInterstitial.showInterstitial(i);
                        break;
                    case APPNEXT:
                        appnextInterstitial.showInterstitial(i);
                        break;
                    case STARTAPP:
                        startAppInterstitial.showInterstitial(i);
                        break;
                }
                break;
            }
        }
    }

    /**
     * Checks if any of the interstitials are loaded
     * @return whether there is an interstitial loaded or not
     */
    protected boolean isInterstitialLoaded(){
        // Scans in list order and returns true at the first LOADED entry; an empty list returns
        // false.
        for (Interstitial i:interstitials) {
            if(i.getState().equals(InterstitialState.LOADED)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onInterstitialLoaded(Interstitial i) {
        i.setState(InterstitialState.LOADED);
        replaceInterstitial(i);
        Log.d("On Interstitial Loaded","INTERSTITIAL LOADED "+i.getNetwork()+" - "+i.getState().getLabel());
    }

    @Override
    public void onBannerFailed() {
        // The first failure after initAds tries the configured fallback network and id.
        // bannerPending is cleared either way, so a failing fallback does not start another
        // attempt.
        if(bannerPending){
            loadBanner(config.getFallbackBannerNetwork(), config.getFallbackBannerId());
        }
        bannerPending = false;
    }

    /**
     * Loads a banner for the current activity
     */
    protected void loadBanner(String adnetCode, String bannerId) {
        // An unknown network code becomes DUMMY, which matches no case, so no banner is added.
        AdNetwork adnet;
        try {
            adnet = AdNetwork.valueOf(adnetCode);
        }catch (IllegalArgumentException e){
            adnet = AdNetwork.DUMMY;
        }
        switch (adnet){
            case ADMOB:
                admobBanner = new AdMobProvider();
                admobBanner.listener = this;
                AdView adView = (AdView) admobBanner.createBanner(this, bannerId);
                // The AdMob banner is loaded here with an explicit AdRequest that also registers a
                // test device. The other providers' banners are added exactly as createBanner
                // returns them.
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                AdRequest adRequest = adRequestBuilder.build();
                adView.loadAd(adRequest);
                // Every branch adds its view to bannerLayout, so that field must be set before
                // loadBanner is called.
                bannerLayout.addView(adView);
                break;
            case STARTAPP:
                startAppBanner = new StartAppProvider();
                startAppBanner.listener = this;
                bannerLayout.addView(startAppBanner.createBanner(this, bannerId));
                break;
            case FACEBOOK:
                facebookBanner = new FacebookProvider();
                facebookBanner.listener = this;
                bannerLayout.addView(facebookBanner.createBanner(this, bannerId));
                break;
        }
    }

    /**
     * Helper method to order interstitials
     */
    private void setupInterstitialOrder(int orderID){
        // Both collections are recreated, so calling this again discards the previous order.
        interstitialsById = new HashMap<>();
        interstitials = new ArrayList<>();
        try{
            for(Interstitial i:config.getInterstitials()){
                // A repeated id overwrites the earlier entry, so the last one in the config wins.
                interstitialsById.put(i.getId(),i);
            }
            // Example: with two orders, orderID 1 uses orders[1], while orderID 5 falls back to
            // orders[0].
            if(orderID<config.getInterstitialOrders().length){
                for (int i : config.getInterstitialOrders()[orderID]) {
                    // An id with no matching interstitial is left out.
                    if (interstitialsById.containsKey(i))
                        interstitials.add(interstitialsById.get(i));
                }
            } else {
                for (int i : config.getInterstitialOrders()[0]) {
                    if (interstitialsById.containsKey(i))
                        interstitials.add(interstitialsById.get(i));
                }
            }
        } catch (IndexOutOfBoundsException e){
            // When there are no orders, orders[0] throws ArrayIndexOutOfBoundsException, which is
            // caught here as an IndexOutOfBoundsException. The list then stays empty and no
            // interstitial loads.
            Log.e("ACTIVITY","Add at least one interstitialOrder");
        } catch (Exception e){
            // Any other exception is only printed, and the list keeps whatever entries were added
            // before it was thrown.
            e.printStackTrace();
        }
    }
}
