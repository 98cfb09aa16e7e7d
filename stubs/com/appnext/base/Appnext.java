// Stand-in for the Appnext SDK (an ad service, not rebuilt here): its initialiser, which has
// nothing to start.
package com.appnext.base;

import android.content.Context;

public class Appnext {

    public static void init(Context context) {
    }
}
