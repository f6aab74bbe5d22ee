package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the share SDK's platform registry (not served by any registry reachable here): it
 * keeps each platform's keys and shares nothing.
 */
public class PlatformConfig {
    public static final Map<String, String[]> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("QQ", new String[]{appId, appKey});
    }
}
