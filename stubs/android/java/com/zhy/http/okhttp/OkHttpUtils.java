// Replacement for okhttp-utils (com.zhy.http.okhttp), which no registry serves: written from the
// app's callers, on OkHttp 3. Entry point of the two chains the app uses: postString() and post().
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpClient client;
    private static volatile Handler mainHandler;

    private OkHttpUtils() {
    }

    /** Hands in the client every request goes through (AppApplication builds it). */
    public static void initClient(OkHttpClient okHttpClient) {
        // Each call replaces the client; the library keeps the first client it was given.
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
                c = client;
            }
        }
        return c;
    }

    /** Runs r on the main Looper, where the app's callbacks touch views. */
    public static void runOnMain(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
