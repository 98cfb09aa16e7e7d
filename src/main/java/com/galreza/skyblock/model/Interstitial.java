package com.galreza.skyblock.model;

/**
 * One configured interstitial: its id in the orders, its AdNetwork name and its placement id.
 */
public class Interstitial {

    private int id;
    private String network;
    private String adId;
    /**
     * Every parsed entry starts as INIT: Gson uses the default constructor, so this initializer
     * runs.
     */
    private InterstitialState state = InterstitialState.INIT;

    public int getId() {
        return id;
    }

    public String getNetwork() {
        return network;
    }

    public String getAdId() {
        return adId;
    }

    public InterstitialState getState() {
        return state;
    }

    public void setState(InterstitialState state) {
        this.state = state;
    }
}
