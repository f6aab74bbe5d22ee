/*
 * Handles WeChat callbacks entirely through the inherited Umeng callback activity, adding nothing
 * of its own.
 */
package com.milenex.xyfeiting.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
