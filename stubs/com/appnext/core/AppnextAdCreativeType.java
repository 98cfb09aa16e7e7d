// Stand-in for the Appnext SDK (an ad service, not rebuilt here): the kind of a loaded creative.
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC
}
