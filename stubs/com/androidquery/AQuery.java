package com.androidquery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.github.kevinsawicki.http.HttpRequest;

import java.io.InputStream;

/**
 * Stand-in for android-query's AQuery, with the calls MatchAdapter makes: id(view) aims it at a
 * view and image(url, memCache, fileCache) loads an image into it. android-query 0.25.9 itself is
 * served, but it fetches through Apache's legacy HTTP client, which android-all 15 lacks. The
 * smallest loader: the image is fetched with http-request and decoded with BitmapFactory off the
 * main thread, then set on the view on the main thread unless the view has been aimed at another
 * address meanwhile. No caching.
 */
public class AQuery {
    private final Context context;
    private View view;

    public AQuery(Context context) {
        this.context = context;
    }

    /** Aims the loader at view. */
    public AQuery id(View view) {
        this.view = view;
        return this;
    }

    /** Loads the image at url into the view aimed at. */
    public AQuery image(final String url, boolean memCache, boolean fileCache) {
        // Casts without a check, so an unset or non-image view throws here, where android-query's
        // AQuery skips the call.
        final ImageView target = (ImageView) view;
        final Handler main = new Handler(Looper.getMainLooper());
        target.setTag(url);
        new Thread(new Runnable() {
            @Override public void run() {
                try {
                    InputStream in = HttpRequest.get(url).stream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    main.post(new Runnable() {
                        @Override public void run() {
                            if (bitmap != null && url.equals(target.getTag()))
                                target.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.w("AQuery", "image not loaded: " + url, e);
                }
            }
        }).start();
        return this;
    }
}
