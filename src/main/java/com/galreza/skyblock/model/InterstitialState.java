/*
 * Lists the stages of an interstitial, each starting at INIT; every label equals its constant's
 * name.
 */
package com.galreza.skyblock.model;

public enum InterstitialState {

    INIT("INIT"),
    LOADED("LOADED"),
    SHOWED("SHOWED"),
    OPENED("OPENED"),
    CLOSED("CLOSED"),
    FAILED("FAILED");

    private final String label;

    InterstitialState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
