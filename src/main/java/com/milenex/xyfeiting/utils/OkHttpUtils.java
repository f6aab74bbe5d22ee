/*
 * Each request runs on OkHttp's own threads through enqueue. Its outcome is posted to the main
 * looper, so callbacks may touch views. A non-2xx status and a network error both reach onFailure;
 * only a 2xx body reaches onSuccess.
 */
package com.milenex.xyfeiting.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests on one shared client; every result reaches its callback on the main thread.
 */
public class OkHttpUtils {
    /**
     * One client for all calls, so they share its connection pool and dispatcher.
     */
    private static final OkHttpClient mClient = new OkHttpClient();

    public static void get(String url, ResultCallback<String> callback) {
        get(url, callback, null);
    }

    /**
     * The tag goes on the request, so the caller can be told from other callers' requests.
     */
    public static void get(String url, final ResultCallback<String> callback, Object tag) {
        // The tag may be null, as the two-argument form passes.
        Request request = new Request.Builder().url(url).tag(tag).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A status such as 404 becomes an IOException, e.g. "HTTP 404 for <url>", so
                    // callers see it as a failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                    }
                    // Read fully here, on the background thread, because the finally block closes
                    // the response before the posted callback runs.
                    final String body = response.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    deliverFailure(callback, e);
                } finally {
                    // Closed on every path so the connection returns to the shared pool.
                    response.close();
                }
            }
        });
    }

    private static void deliverFailure(final ResultCallback<String> callback, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }
}
