/*
 * Carries the configuration read from the served JSON: the interstitials, orders of interstitial
 * ids to try, a promotion link with its image and package, and a banner network and id with a
 * fallback pair. The fields are private with neither setters nor a constructor, so only reflective
 * parsing fills them, and any key absent from the JSON leaves its field null.
 */
package com.galreza.skyblock.model;

import java.util.List;

/**
 * The remote configuration, parsed by Gson: each field name is the JSON key.
 */
public class ConfigEntity {

    private List<Interstitial> interstitials;
    /**
     * Inner arrays hold ids matched against Interstitial ids, as in the tests' [[1],[2]]; an inner
     * array may be empty, as in [[]].
     */
    private int[][] interstitialOrders;
    private String adLink;
    private String imageUrl;
    private String appPackage;
    private String bannerNetwork;
    private String bannerId;
    private String fallbackBannerNetwork;
    private String fallbackBannerId;

    public List<Interstitial> getInterstitials() {
        return interstitials;
    }

    public int[][] getInterstitialOrders() {
        return interstitialOrders;
    }

    public String getAdLink() {
        return adLink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getBannerNetwork() {
        return bannerNetwork;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getFallbackBannerNetwork() {
        return fallbackBannerNetwork;
    }

    public String getFallbackBannerId() {
        return fallbackBannerId;
    }
}
