/*
 * Shows a web page inside a WebView, with the toolbar title taken from the page, a progress bar
 * that follows loading, and an optional share button. start() puts the address and a share flag
 * into the Intent. onCreate copies them into static fields, builds the share target address, and
 * calls setWb(), which attaches the clients and loads the page. The share image, title and text
 * come from static fields that setShareInfo() fills before launch. The menu's share button opens a
 * popup from PublicShare and dims the window until the popup closes, and the back key walks the
 * WebView history before leaving.
 */
package com.bratavia.ui.classmate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.vip.AsVipActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvViewUtil;

public class LoadURLActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {

    @Bind(R.id.load_url_wb)
    WebView mWebview;
    /**
     * Static and reassigned in every onCreate; setWb() reads it, so it has to be set before
     * setWb() runs.
     */
    private static String url;
    @Bind(R.id.bar)
    ProgressBar bar;
    private TextView btnSend;
    private PopupWindow sharePop = null;
    private PublicShare publicShare;
    /**
     * These share fields are static, so they outlive the activity; setShareInfo() sets the first
     * three, while onCreate overwrites mShareTargetUrl on every launch.
     */
    public static String mShareImage = null;
    public static String mShareTitle = null;
    public static String mShareContent = null;
    public static String mShareTargetUrl = null;
    /**
     * Read in onCreateOptionsMenu to show or hide the share button; onCreate has already set it by
     * the time the menu is built.
     */
    private static boolean isShare;

    /**
     * The extra keys "url" and "isShare" must match the ones read in onCreate.
     */
    public static void start(Context context, String url, boolean isShare) {
        Intent starter = new Intent(context, LoadURLActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("isShare", isShare);
        context.startActivity(starter);
    }


    /**
     * The arguments go in order to image, title and content; the share target address is not
     * changed here.
     */
    public static final void setShareInfo(String postImg, String dyContent, String dyContent1) {
        mShareImage = postImg;
        mShareTitle = dyContent;
        mShareContent = dyContent1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_url;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before setWb(), which uses both mWebview and bar.
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        mShareTargetUrl = url + "?share=true";
        isShare = getIntent().getBooleanExtra("isShare", false);
        publicShare = PublicShare.getInstance(this);
        setWb();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dynamic_send://分享动态
                showShare(v, mShareImage, mShareTitle, mShareContent, mShareTargetUrl);
                break;
        }
    }

    /**
     * Creates the popup on the first call and reuses it afterwards. Each call pushes the current
     * share data into publicShare first and then toggles the popup, so a second tap while it is
     * showing closes it. The parameters hide the static fields with the same names.
     */
    private void showShare(View v, String mShareImage, String mShareTitle, String mShareContent, String mShareTargetUrl) {
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window opacity whenever the popup closes, however it was
                    // closed.
                    Utils.backgroundAlpha(LoadURLActivity.this, 1F);
                }
            });
        }
        publicShare.shareData(mShareImage, mShareTitle, mShareContent, mShareTargetUrl);
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(v, Gravity.CENTER, 0, 0);
            // Dims the activity to half opacity while the popup is open; the dismiss listener
            // above undoes this.
            Utils.backgroundAlpha(this, 0.5f);
        }
    }

    private void setWb() {
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setActivityTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a
                // later navigation inside the page shows its progress too.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (View.VISIBLE != bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        mWebview.setWebChromeClient(wvcc);
        mWebview.loadUrl(url);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("vboss://vboss.vboss.cn/vip")) {
                    AsVipActivity.start(LoadURLActivity.this);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果按下的是回退键 并且历史记录要返回的页面不是首页的话
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // When there is history, going back consumes the key. Otherwise the activity finishes
            // and the key is also passed on to super.
            if (mWebview.canGoBack()) { // 返回前一个页面
                mWebview.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        // The inflated layout replaces the default view of the menu item found below, and is sized
        // to 48 by 30 dp through dp2px.
        View view = getLayoutInflater().inflate(R.layout.view_menu_share_pic, null);
        btnSend = (TextView) view.findViewById(R.id.btn_dynamic_send);
        btnSend.setOnClickListener(this);
        if (isShare) {
            btnSend.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the toolbar.
            btnSend.setVisibility(View.INVISIBLE);
        }
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(48.0F), (int) DvViewUtil.dp2px(30.0F));
        view.setLayoutParams(lp);
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);

        return true;
    }

    @Override
    public void onDismiss() {
        // Does the same opacity reset as the anonymous listener that showShare() attaches to the
        // popup.
        Utils.backgroundAlpha(this, 1F);
    }
}
