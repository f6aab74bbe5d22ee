package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK: it keeps the debug mode and that it was started, and receives no
 * pushes.
 */
public class JPushInterface {
    public static boolean debugMode;
    public static boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }
}
