/*
 * Shows one article: it fetches the article's info by id from the server, loads the article page
 * into a WebView, and fills the area below with the article's dynamics, its like count, up to six
 * liker avatars and whether the current user has liked it. onCreate binds the views, sets up the
 * WebView and the list, subscribes to an RxBus refresh event and then sends the first request.
 * Every later refresh (a new intent, a like, a bus event) also goes through reqeustAticleInfo,
 * whose success handler passes the parsed bean to setArticleData. setArticleData fills both the
 * screen and the share fields, so the actions that need articleInfoBean do nothing until the first
 * load succeeds.
 */
package com.bratavia.ui.learn.smallclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.entity.ArticleInfoBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ForwardContent;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.AllDymicAdapter;
import com.bratavia.ui.DymicBean;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.bratavia.ui.learn.dynamic.DynamicListActivity;
import com.bratavia.ui.learn.dynamic.LikesListActivity;
import com.bratavia.ui.learn.dynamic.SendDynamicActivity;
import com.bratavia.ui.vip.AsVipActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.CentralCheckTextView;
import com.dv.Utils.DvViewUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SmallClassAticleActivity extends BaseActivity {

    /**
     * Article id sent with every request and put into the page and share URLs; it stays 0 if the
     * starting intent carries no "articleId" extra.
     */
    private int articleId = 0;
    //----------------------UI组件----------------------
    @Bind(R.id.load_url_wb)
    WebView load_url_wb;

    @Bind(R.id.dynamic_num)
    TextView dynamic_num;
    @Bind(R.id.list_public)
    ListView list_public;
    private AllDymicAdapter allDymicAdapter;
    @Bind(R.id.scrollview)
    ScrollView scrollview;

    @Bind(R.id.text_support_sum)
    TextView text_support_sum;
    @Bind(R.id.text_dynamic_lick)
    CentralCheckTextView text_dynamic_lick;
    @Bind(R.id.linear_support_line_head)
    LinearLayout linear_support_line_head;

    private PublicShare publicShare;
    private PopupWindow sharePop = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound view field is touched; every later step in onCreate uses those
        // fields.
        ButterKnife.bind(this);
        publicShare = PublicShare.getInstance(this);
        articleId = getIntent().getIntExtra("articleId", articleId);
        initWebViewSet();
        // The adapter is attached before the first request so that setArticleData always has an
        // item list to replace.
        allDymicAdapter = new AllDymicAdapter(this, list_public);
        list_public.setAdapter(allDymicAdapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come back untyped and are cast. A forwarded dynamic (forward id > 0) opens
                // by its dynamic id with its forwarded content; any other dynamic opens by its own
                // id with no forward content.
                DymicBean dymicBean = allDymicAdapter.getItems().get(position);
                if (dymicBean.getForwardId() > 0) {
                    DynamicDetailsNewActivity.start(SmallClassAticleActivity.this, dymicBean.getDynamicId(), false, ForwardContent.getForwardContentFromDymicBean(dymicBean));
                } else {
                    DynamicDetailsNewActivity.start(SmallClassAticleActivity.this, dymicBean.getId(), false, null);
                }
            }
        });
        // Subscribing before the first request means a refresh event that arrives while the
        // article is still loading also triggers a reload.
        initRegister();
        reqeustAticleInfo();
    }

    /**
     * Runs when the activity gets a new intent while it is already alive. A missing "articleId"
     * extra keeps the previous id; -1 closes the screen with an error toast; any other value
     * reloads the article.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            finish();
            Utils.showToast("没有课程ID");
        } else {
            articleId = intent.getIntExtra("articleId", articleId);
            if (articleId == -1) {
                Utils.showToast("课程ID错误");
                finish();
            } else {
                reqeustAticleInfo();
            }
        }
    }

    public static void start(Context context, int articleId) {
        Intent starter = new Intent(context, SmallClassAticleActivity.class);
        starter.putExtra("articleId", articleId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smallclass_aticle;
    }

    private void initWebViewSet() {
        // The title callback only defers to the default behaviour, so the page title is not shown
        // anywhere.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        load_url_wb.setWebChromeClient(wvcc);
        load_url_wb.setWebViewClient(new WebViewClient() {

            // Every navigation is intercepted. A link with the VIP prefix opens the VIP screen and
            // leaves the page as it is; any other URL is loaded in this same WebView. Returning
            // true stops the default handling in both cases.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("example://app.example/vip")) {
                    AsVipActivity.start(SmallClassAticleActivity.this);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is shared with the network requests, so whichever finishes
                // first hides it.
                showProgressBar();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hiddenProgressBar();
            }
        });
        //WebSettings
        WebSettings settings = load_url_wb.getSettings();
        settings.setJavaScriptEnabled(true);
        //不使用缓存:
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }


    /**
     * Last parsed article info; null until a response has been parsed successfully, and null
     * disables the share, send, more and like actions.
     */
    private ArticleInfoBean articleInfoBean = null;

    /**
     * Rebuilds the whole lower section on every call. Avatars are capped at six: with 9 likers it
     * adds 6 heads plus a "more" view; with exactly 6 it adds 6 heads and no "more" view.
     */
    public void setArticleData(ArticleInfoBean articleInfoBean) {
        this.articleInfoBean = articleInfoBean;
        setActivityTitle("微课堂");
        // The page is reloaded on every refresh, including after a like, which starts the
        // page-load progress again.
        load_url_wb.loadUrl("http://api.example/article/p/" + articleId);

        mShareTitle = "推荐一门《【" + articleInfoBean.getArticle().getTitle() + "】》-ExampleApp";
        mShareContent = articleInfoBean.getArticle().getAuthor() + "|" + articleInfoBean.getArticle().getPageView() + "|学习专业EMBA课程、拓展更多Boss人脉";
        mShareTargetUrl = "http://api.example/article/p/" + articleId + "?share=true";
        mShareImage = "http://api.example/images/" + articleInfoBean.getArticle().getCover();

        dynamic_num.setText(articleInfoBean.getDynamicNum() + "条");
        // Clearing before addAll makes each refresh replace the list instead of appending to it.
        allDymicAdapter.getItems().clear();
        allDymicAdapter.getItems().addAll(articleInfoBean.getDynamics());
        allDymicAdapter.notifyDataSetChanged();

        // The count is turned into a String first, because TextView.setText(int) would treat the
        // number as a string resource id.
        text_support_sum.setText("" + articleInfoBean.getLikeUsersCount());
        // Cleared first so that repeated refreshes do not stack avatars.
        linear_support_line_head.removeAllViews();
        for (int i = 0; i < (articleInfoBean.getLikeUsers().size() >= 6 ? 6 : articleInfoBean.getLikeUsers().size()); i++) {
            ArticleInfoBean.LikeUser user = articleInfoBean.getLikeUsers().get(i);
            linear_support_line_head.addView(createUserHead("http://api.example/images/" + user.getUserAvatar(), user.getUserType()));
        }
        if (articleInfoBean.getLikeUsers().size() > 6) {
            linear_support_line_head.addView(createMoreImageView());
        }
        // The check state always follows the server's value, even after a local tap.
        if (articleInfoBean.isLiked()) {
            text_dynamic_lick.setChecked(true);
        } else {
            text_dynamic_lick.setChecked(false);
        }

    }

    /**
     * One handler serves five views. The liker strip needs only articleId and so works before data
     * has loaded; the other actions are ignored while articleInfoBean is null.
     */
    @OnClick({R.id.share_button, R.id.more_dynamic, R.id.text_dynamic_lick, R.id.send_dynamic, R.id.linear_support_line_head})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.linear_support_line_head://点赞列表
                LikesListActivity.start(SmallClassAticleActivity.this, articleId, false);
                break;
            case R.id.send_dynamic://发布动态
                if (articleInfoBean != null)
                    SendDynamicActivity.start(SmallClassAticleActivity.this, 8, articleId, articleInfoBean.getArticle().getTitle());
                break;
            case R.id.more_dynamic://更多动态
                if (articleInfoBean != null)
                    DynamicListActivity.start(SmallClassAticleActivity.this, 8, articleId, false, articleInfoBean.getArticle().getTitle());
                break;
            case R.id.text_dynamic_lick://点赞
                if (articleInfoBean != null) zanRequst();
                break;
            case R.id.share_button://分享
                if (articleInfoBean != null)
                    showShare(findViewById(R.id.share_button), mShareImage, mShareTitle, mShareContent, mShareTargetUrl);
                break;
        }
    }

    /**
     * The popup is created once and reused. Its dismiss listener puts the window alpha back to 1,
     * and tapping share while it is showing closes it. The share data is pushed on every call, so
     * the popup always holds the current article.
     */
    private void showShare(View view, String imageUrl, String title, String content, String targetUrl) {
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(SmallClassAticleActivity.this, 1f);
                }
            });
        }
        publicShare.shareData(imageUrl, title, content, targetUrl);
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(view, Gravity.CENTER, 0, 0);
            Utils.backgroundAlpha(SmallClassAticleActivity.this, 0.5f);
        }
    }

    /**
     * Posts the id and, on a valid response, parses the "json" object into an ArticleInfoBean and
     * hands it to setArticleData. The try also wraps setArticleData, so an exception there shows
     * the same format-error toast. The progress bar is shown after the call is queued and hidden
     * by either callback.
     */
    private void reqeustAticleInfo() {
        RequestParams params = new RequestParams();
        params.put("id", articleId);
        HttpProcess.doPost(params, "course/article/info", "http://api.example/app/course/article/info", new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String url, HttpException error) {
                hiddenProgressBar();
                Utils.showToast("网络连接错误");
            }

            // Cached responses are ignored; only the network result updates the screen.
            @Override
            public void onCacheDataLoadFinish(String url, JSONObject response) {
            }

            @Override
            public void onDone(String url, JSONObject response, DataType dataType) {
                hiddenProgressBar();
                if (HttpUtil.httpDataVerify(response)) {
                    try {
                        String jsonData = response.getJSONObject("json").toString();
                        articleInfoBean = Json.StringToObj(jsonData, ArticleInfoBean.class);
                        setArticleData(articleInfoBean);
                    } catch (Exception e) {
                        Utils.showToast("数据格式错误");
                    }
                } else {
                    // On a response that fails verification, the server message is shown and the
                    // data already on screen is kept.
                    HttpUtil.httpShowMsg(response);
                }
            }
        });
        showProgressBar();
    }

    /**
     * Posts a like for the article. onDone ignores the response body and reloads the article info,
     * so the count, the avatars and the checked state come from the server rather than from the
     * tap.
     */
    private void zanRequst() {
        RequestParams params = new RequestParams();
        params.put("id", articleId);
        HttpProcess.doPost(params, "article/like/add", "http://api.example/app/article/like/add", new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String url, HttpException error) {
                hiddenProgressBar();
                Utils.showToast("网络连接错误");
            }

            @Override
            public void onCacheDataLoadFinish(String url, JSONObject response) {
            }

            @Override
            public void onDone(String url, JSONObject response, DataType dataType) {
                hiddenProgressBar();
                reqeustAticleInfo();
            }
        });
        showProgressBar();
    }

    /**
     * Share values, null until setArticleData fills them; share is only reachable after that
     * because of the articleInfoBean check.
     */
    public String mShareImage = null;
    public String mShareTitle = null;
    public String mShareContent = null;
    public String mShareTargetUrl = null;

    /**
     * Inflates an avatar with a VIP tag set from userType and sizes it to a 35dp square with a 5dp
     * right gap, so the heads line up in the horizontal strip.
     */
    private View createUserHead(final String headurl, int userType) {
        View view = getLayoutInflater().inflate(R.layout.view_image_user_head_viptag, null);
        ImageView image_user_head = (ImageView) view.findViewById(R.id.image_user_head);
        ImageView user_type = (ImageView) view.findViewById(R.id.user_type);
        VipTagUtil.setTag(user_type, userType);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams((int) DvViewUtil.dp2px(35), (int) DvViewUtil.dp2px(35));
        layoutparams.setMargins(0, 0, (int) DvViewUtil.dp2px(5), 0);
        view.setLayoutParams(layoutparams);
        Image.show(SmallClassAticleActivity.this, headurl, image_user_head);
        return view;
    }

    /**
     * Uses the same 35dp size and 5dp gap as the avatars so the "more" marker lines up with them.
     */
    private View createMoreImageView() {
        ImageView view = (ImageView) getLayoutInflater().inflate(R.layout.view_image_user_more, null);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams((int) DvViewUtil.dp2px(35), (int) DvViewUtil.dp2px(35));
        layoutparams.setMargins(0, 0, (int) DvViewUtil.dp2px(5), 0);
        view.setLayoutParams(layoutparams);
        return view;
    }

    //Rxbus事件
    private Observable<String> register;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same tag used in initRegister so that bus events stop reaching
        // this finished activity.
        RxBus.get().unregister("DynamicFragment_FRESH_FRAGMENT_DATA", register);
    }

    private void initRegister() {
        //-----------------注册 rxbus----------------
        register = RxBus.get().register("DynamicFragment_FRESH_FRAGMENT_DATA");
        // Each event posted under this tag reloads the article info; the message content is not
        // used.
        register.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String emMessage) {
                reqeustAticleInfo();
            }
        });
    }

}
