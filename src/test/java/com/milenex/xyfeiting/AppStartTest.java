/*
 * Starts the app's entry activities under Robolectric against a shared test server and checks
 * where each one leads. The server's app config decides the splash path: status "1" opens the
 * server page, version "2" forces an update dialog. With the default config the splash goes on to
 * the main screen. Other tests cover the share-platform setup, the no-network toast, the
 * time-gated splash and the WeChat callback activity.
 */
package com.milenex.xyfeiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import com.evberix.umengtest.CCApplication;
import com.milenex.xyfeiting.about.widget.QiDong2Activity;
import com.milenex.xyfeiting.activity.QiDongActivity;
import com.milenex.xyfeiting.activity.ServiceAgreementActivity;
import com.milenex.xyfeiting.activity.WebViewActivity;
import com.milenex.xyfeiting.main.widget.Main2Activity;
import com.milenex.xyfeiting.wxapi.WXEntryActivity;
import com.umeng.socialize.PlatformConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

public class AppStartTest extends AppTestBase {

    /**
     * The server is shared by all tests and AppTestBase resets only its down flag and request log,
     * so each config change must be undone here.
     */
    @After
    public void restoreAppConfig() {
        server.app.addProperty("status", "0");
        server.app.addProperty("version", "1");
        server.app.addProperty("apk", "https://www.appserver.example/app.apk");
    }

    @Test
    public void applicationRegistersBothSharePlatforms() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CCApplication);
        // Checks the values registered for each platform: the WEIXIN config's first entry and the
        // QQ config's second.
        assertEquals("YOUR_WEIXIN_APP_ID", PlatformConfig.configs.get("WEIXIN")[0]);
        assertEquals("YOUR_QQ_APP_KEY", PlatformConfig.configs.get("QQ")[1]);
    }

    @Test
    public void splashOpensMainScreenWhenServerVersionIsNotNewer() throws Exception {
        // With status "0" and version "1" the splash neither redirects nor asks for an update.
        Intent next = nextStarted(start(QiDong2Activity.class, null));
        assertTrue(JPushInterface.initialized);
        // The splash must have fetched its config from index.php with a query string.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("https://www.appserver.example/index.php?")));
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashOpensServerPageWhenStatusIsOne() throws Exception {
        server.app.addProperty("status", "1");
        Intent next = nextStarted(start(QiDong2Activity.class, null));
        assertEquals(ServiceAgreementActivity.class.getName(), next.getComponent().getClassName());
        // The server page address reaches ServiceAgreementActivity as its "url" extra.
        assertEquals("http://www.appserver.example/", next.getStringExtra("url"));
    }

    @Test
    public void newerServerVersionForcesUpdate() throws Exception {
        // A server version of "2" makes the splash show the update dialog.
        server.app.addProperty("version", "2");
        QiDong2Activity splash = start(QiDong2Activity.class, null);
        pressUpdate();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The positive button opens the apk address with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://www.appserver.example/app.apk", next.getDataString());

        // With an empty apk address the same button only shows a toast.
        server.app.addProperty("apk", "");
        // Cleared so getLatestDialog returns the second splash's dialog, not the first one's.
        ShadowDialog.reset();
        start(QiDong2Activity.class, null);
        pressUpdate();
        assertEquals("无效下载地址", ShadowToast.getTextOfLatestToast());
    }

    private static void pressUpdate() throws Exception {
        // The dialog appears only after the config request answers.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One more idle pass runs the click's posted work.
        waitFor(() -> true);
    }

    @Test
    public void splashWithoutNetworkSaysSo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // No active network makes the splash toast instead of requesting.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(QiDong2Activity.class, null);
        waitFor(() -> "无网络,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void timeGatedSplashOpensWebPageAfterTheDate() throws Exception {
        // The time-gated splash must open WebViewActivity.
        Intent next = nextStarted(start(QiDongActivity.class, null));
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void weChatCallbackFinishes() {
        // The WeChat entry activity finishes itself as soon as it is set up.
        assertTrue(start(WXEntryActivity.class, null).isFinishing());
    }
}
