/*
 * Supplies the generic ConfigEntity type that Gson needs in InterstitialAdActivity.initAds, and
 * keeps the activity that created it.
 */
package com.galreza.skyblock;

import com.google.gson.reflect.TypeToken;
import com.galreza.skyblock.model.ConfigEntity;

class ConfigEntityTypeToken extends TypeToken<ConfigEntity> {

    final InterstitialAdActivity activity;

    ConfigEntityTypeToken(InterstitialAdActivity activity) {
        this.activity = activity;
    }
}
