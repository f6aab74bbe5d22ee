package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the crash reporting SDK: it keeps the app id and channel it is started with and
 * reports nothing.
 */
public class CrashReport {
    public static String appId;
    public static String appChannel;

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.appChannel = strategy.appChannel;
    }

    public static class UserStrategy {
        private String appChannel;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }
    }
}
