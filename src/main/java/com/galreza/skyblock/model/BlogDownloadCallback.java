package com.galreza.skyblock.model;

/**
 * Called once the configuration has been read, to start loading the interstitials.
 */
public interface BlogDownloadCallback {

    void loadInterstitials();
}
