/*
 * Drives the web page screen through its static entry points. Share info and the share flag are
 * set before the screen starts. The test then checks the loaded URL, the share target and the
 * share popup, and how the page's WebViewClient handles a custom-scheme link compared with a plain
 * http link. A second start with the flag off shows that the share button is hidden.
 */
package com.bratavia.ui.classmate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.vip.AsVipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoadURLTest extends AppTest {

    @Test
    public void pageLoadsAndSharesOrOpensVip() {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Share data is set through a static call before the screen starts, not passed in the
        // intent.
        LoadURLActivity.setShareInfo("http://api.service.example/images/cover/1.jpg", "老板的第一堂课", "值得一读");
        LoadURLActivity.start(host, "http://api.service.example/article/p/9001", true);
        LoadURLActivity page = open(LoadURLActivity.class, started(host));
        WebView web = (WebView) page.findViewById(R.id.load_url_wb);
        assertEquals("http://api.service.example/article/p/9001", shadowOf(web).getLastLoadedUrl());
        // With the share flag true, the share target is the page URL with "?share=true" appended:
        // .../p/9001 becomes .../p/9001?share=true. It is read back from a static field.
        assertEquals("http://api.service.example/article/p/9001?share=true", LoadURLActivity.mShareTargetUrl);

        View share = page.findViewById(R.id.btn_dynamic_send);
        assertEquals(View.VISIBLE, share.getVisibility());
        click(share);
        assertTrue(PublicShare.popupWindow.isShowing());
        click(PublicShare.popupWindow.getContentView().findViewById(R.id.item_sine_weibo));
        // no Weibo client on this device: the share reports failure and the popup closes
        assertEquals(page.getString(R.string.ssdk_oks_share_failed), toast());
        assertFalse(PublicShare.popupWindow.isShowing());

        // a VIP link inside the page opens the VIP screen instead of loading
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "vboss://vboss.vboss.cn/vip?from=page");
        // shouldOverrideUrlLoading is called directly, as the WebView would call it on a link tap,
        // and the intent it started is read back.
        Intent vip = started(page);
        assertEquals(AsVipActivity.class.getName(), vip.getComponent().getClassName());
        // A plain http link is not intercepted; it becomes the WebView's last loaded URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://api.service.example/article/p/9002");
        assertEquals("http://api.service.example/article/p/9002", shadowOf(web).getLastLoadedUrl());

        LoadURLActivity.start(host, "http://api.service.example/mobile/contract.html", false);
        LoadURLActivity plain = open(LoadURLActivity.class, started(host));
        // With the flag false the button is INVISIBLE rather than GONE, so it still keeps its
        // space in the layout.
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.btn_dynamic_send).getVisibility());
    }
}
