// Replacement for Picasso (not served to this project): loads an image from a URL or from the app's
// resources into an ImageView, through RequestCreator.
package com.squareup.picasso;

public class Picasso {

    private static final Picasso instance = new Picasso();

    public static Picasso get() {
        return instance;
    }

    public RequestCreator load(String path) {
        return new RequestCreator(path, 0);
    }

    public RequestCreator load(int resourceId) {
        return new RequestCreator(null, resourceId);
    }
}
