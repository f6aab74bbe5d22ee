/*
 * Robolectric tests of two single-page activities. The titled web page shows its title extra,
 * loads its url extra, keeps followed links inside its own WebView and closes from its back
 * button. The image viewer toasts the image address it is given, fetches it, and closes the same
 * way.
 */
package com.milenex.xyfeiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.milenex.xyfeiting.activity.LookImageActivity;
import com.milenex.xyfeiting.activity.ServiceAgreementActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WebPagesTest extends AppTestBase {

    @Test
    public void titledWebPageKeepsLinksAndCloses() {
        ServiceAgreementActivity page = start(ServiceAgreementActivity.class, new Intent()
                .putExtra("title", "服务协议").putExtra("url", ServiceAgreementActivity.AGREEMENT_ADDRESS));
        assertEquals("服务协议", ((TextView) page.findViewById(R.id.title)).getText().toString());
        WebView web = page.findViewById(R.id.service_agreement_webview);
        assertEquals(ServiceAgreementActivity.AGREEMENT_ADDRESS, shadowOf(web).getLastLoadedUrl());
        // Returning true, with the new address then recorded as loaded, shows that the page's
        // client loads links in this WebView itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://agreement.example/next"));
        assertEquals("http://agreement.example/next", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.title_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void imageViewerLoadsAndToastsItsUrlAndCloses() throws Exception {
        String img = "http://www.appserver.example/banner.png";
        LookImageActivity viewer = start(LookImageActivity.class, new Intent().putExtra("img", img));
        assertEquals("imgurl:" + img, ShadowToast.getTextOfLatestToast());
        // The image request reaches the server, whose log holds the full address, so this shows
        // that the viewer actually fetched it.
        waitFor(() -> server.requests.contains(img));
        viewer.findViewById(R.id.title_back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
