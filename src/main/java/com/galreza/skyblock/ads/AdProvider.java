/*
 * Common base for the network adapters, which all report ad events through one shared listener.
 */
package com.galreza.skyblock.ads;

import android.app.Activity;
import android.view.View;

import com.galreza.skyblock.model.Interstitial;

public abstract class AdProvider {

    /**
     * Null until assigned, and the callbacks use it without a null check, so it must be set before
     * anything is loaded.
     */
    public AdProviderListener listener = null;

    public abstract View createBanner(Activity activity, String adId);
    public abstract void loadInterstitial(Activity activity, Interstitial interstitial);
    public abstract void showInterstitial(Interstitial interstitial);

}
