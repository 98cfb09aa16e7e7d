/*
 * Supplies the generic ConfigEntity type that Gson needs, and keeps a reference to the ConfigTask
 * that created it.
 */
package com.galreza.skyblock;

import com.google.gson.reflect.TypeToken;
import com.galreza.skyblock.model.ConfigEntity;

class InitConfigTypeToken extends TypeToken<ConfigEntity> {

    final InitActivity.ConfigTask owner;

    InitConfigTypeToken(InitActivity.ConfigTask owner) {
        this.owner = owner;
    }
}
