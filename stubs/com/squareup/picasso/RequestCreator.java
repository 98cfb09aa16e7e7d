// Replacement for Picasso (not served to this project): one image to load. A URL is fetched and
// decoded off the main thread and set on the view on the main thread; a failed fetch leaves the
// view as it was. A resource is set at once.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class RequestCreator {

    private final String path;
    private final int resourceId;

    RequestCreator(String path, int resourceId) {
        this.path = path;
        this.resourceId = resourceId;
    }

    public void into(ImageView target) {
        if (path == null) {
            target.setImageResource(resourceId);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        // Each call fetches anew; unlike Picasso, nothing is cached or cancelled.
        new Thread(() -> {
            try (InputStream in = new URL(path).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) main.post(() -> target.setImageBitmap(bitmap));
            } catch (IOException e) {
                Log.w("Picasso", "Could not load " + path + ": " + e);
            }
        }).start();
    }
}
