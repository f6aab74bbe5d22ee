package com.umeng.socialize;

import android.content.Context;

/**
 * Stand-in for the share SDK's entry point: one instance for the app, bound to the application
 * context; it shares nothing.
 */
public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }
}
