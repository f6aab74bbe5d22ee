/*
 * Registers WeChat and QQ/Qzone app credentials with the Umeng share SDK when the application
 * starts, then initializes UMShareAPI with this application.
 */
package com.evberix.umengtest;

import android.app.Application;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class CCApplication extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
		//微信 appid appsecret
		 PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		//QQ 和Qzone
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		// Runs only after both platforms are configured, once per process start.
		UMShareAPI.get(this);
	}
}
