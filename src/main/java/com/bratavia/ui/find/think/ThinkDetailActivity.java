/*
 * Shows one thought's detail page: it loads the thought by id, fills a list header with its cover,
 * description and author, then pages through related dynamics under it with pull-to-refresh and
 * load-more. onCreate builds the adapter, header, scroll behaviour and RxBus subscription, and
 * only then requests the detail. The list and refresh handler are wired in initListView once the
 * detail arrives, because every list request reads the id from detailBean. The activity is itself
 * the listener for list requests, which it tells apart by the tags "fresh" and "loadmore". pageNo
 * and filter are shared state between the refresh handler, the filter buttons and the response
 * callbacks.
 */
package com.bratavia.ui.find.think;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ThinkDetailBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ForwardContent;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.AllDymicAdapter;
import com.bratavia.ui.DymicBean;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.classmate.LoadURLActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.bratavia.ui.learn.dynamic.SendDynamicActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ThinkDetailActivity extends BaseActivity implements SimpHttpListener<JSONObject> {

    /**
     * RxBus key; any event posted under it makes this screen reload the first page, and the
     * subscription is removed in onDestroy.
     */
    public static final String HAS_NEW_DYMIC_DATA = "HAS_NEW_DYMIC_DATA";

    /**
     * Hosts the inflated header as adapter position 0, so adapter items sit one position later
     * than list positions.
     */
    @Bind(R.id.list_public) ListView list_public;
    @Bind(R.id.page_title) TextView page_title;
    @Bind(R.id.refresh_public_view) PtrClassicFrameLayout mRefresh;
    @Bind(R.id.relative_toolsbar) View relative_toolsbar;
    /**
     * Fixed container outside the list that receives header_button_layout once the in-list header
     * scrolls under the toolbar; see initNavigation.
     */
    @Bind(R.id.header_button_out_layout) ViewGroup header_button_out_layout;
    Button send_dynamic;

    private ImageView frame_think_top_image;
    private TextView text_deatil_title;
    private TextView text_count_man;
    private TextView expand_text_button;
    private TextView readmore_text;

    /**
     * Moved at runtime between header_view_button_continaer and header_button_out_layout; its
     * current parent records which place it is in.
     */
    private View header_button_layout;
    private ViewGroup header_view_button_continaer;
    private TextView fix_fliter_text;
    private TextView all_fliter_text;

    private ImageView iamge_user_header;
    private ImageView user_type;
    private TextView text_user_name;
    private TextView text_user_company_job;
    private TextView text_mind_title;
    private TextView text_mind_title_next;

    private AllDymicAdapter adapter;
    private ViewGroup headerView;
    /**
     * Id from the launching intent; -1 means the extra was absent.
     */
    private int thinkID;
    /**
     * Null until the detail request succeeds, so click handlers check it before use.
     */
    private ThinkDetailBean detailBean;

    /**
     * The extra key "thinkID" must match the one read in onCreate.
     */
    public static void start(Context context, int thinkID) {
        Intent starter = new Intent(context, ThinkDetailActivity.class);
        starter.putExtra("thinkID", thinkID);
        context.startActivity(starter);
    }


    private PublicShare publicShare = null;

    /**
     * Last page requested; load-more raises it before sending and the failure paths lower it
     * again, so after a failed load-more it points back at the last page that loaded.
     */
    private int pageNo = 1;
    /**
     * Filter sent with each list request: 1 when all_fliter_text is selected, 2 when
     * fix_fliter_text is.
     */
    private int filter = 1;

    @Override protected int getLayoutId() {
        return R.layout.activity_think_detail;
    }

    @OnClick({ R.id.image_toolsbar_back, R.id.share_button })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_toolsbar_back:
                this.onBackPressed();
                break;
            case R.id.share_button:
                // Before the detail response arrives there is nothing to share, so the tap is
                // ignored.
                if (detailBean != null) {
                    String shareImage = "http://api.host.example/images/" + detailBean.getJson().getImageList();
                    String shareTitle = detailBean.getJson().getTitle() + "|共" + detailBean.getJson().getCount() + "人参与";
                    String shareConten = detailBean.getJson().getDescription();
                    String shareUrl = "http://api.host.example/mob/share/share-thoughts.html?id=" + detailBean.getJson().getId();
                    showShare(relative_toolsbar, shareImage, shareTitle, shareConten, shareUrl);
                }
                break;
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        thinkID = getIntent().getIntExtra("thinkID", -1);
        // Without an id there is nothing to request, so the screen closes at once.
        if (thinkID == -1) {
            finish();
        } else {
            publicShare = PublicShare.getInstance(this);
            hideActionBar();
            // Order matters: initNavigation's scroll listener reads headerView and
            // header_button_layout, which initHeaderView creates, and requestThinkData leads to
            // initListView, which needs both the adapter and the header.
            initdapter();
            initHeaderView();
            initNavigation();
            initRegister();
            requestThinkData();
        }
    }

    private void initdapter() {
        adapter = new AllDymicAdapter(this, list_public);
        // The observer's branches do nothing yet, so the list behaves the same whether it is empty
        // or not.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() {
                super.onChanged();
                if (adapter.getItems().isEmpty()) {

                } else {

                }
            }
        });
    }

    /**
     * Fetches the thought itself; the list of dynamics is requested only after this succeeds,
     * through initListView and the refresh handler.
     */
    private void requestThinkData() {
        showProgressBar();
        RequestParams params = new RequestParams();
        params.put("id", thinkID);
        HttpProcess.doPost(params, "thought/detail", Constants.getUrl("thought/detail"), new SimpHttpListener<JSONObject>() {
            @Override public void onRequestFailed(String tag, HttpException httpException) {
                hiddenProgressBar();
                Utils.showToast("网络连接错误");
            }

            @Override public void onCacheDataLoadFinish(String tag, JSONObject result) {

            }

            @Override public void onDone(String tag, JSONObject result, DataType dataType) {
                hiddenProgressBar();
                // On a valid response the parsed bean is stored before initListView runs, because
                // the refresh that initListView starts calls requestData, which reads detailBean's
                // id.
                if (HttpUtil.httpDataVerify(result)) {
                    detailBean = DvGsonUtil.getInstance().getEntity(ThinkDetailBean.class, result.toString());
                    initListView(detailBean);
                } else {
                    HttpUtil.httpShowMsg(result);

                }
            }
        });
    }

    /**
     * Fades the toolbar in as the header scrolls away and docks the header's button bar under the
     * toolbar once the header is mostly hidden.
     */
    private void initNavigation() {
        //初始化标题数值变化规则
        list_public.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    View childAt = absListView.getChildAt(0);
                    if (childAt == null) {
                        page_title.setVisibility(View.GONE);
                        relative_toolsbar.setBackgroundColor(Color.argb(0, 0, 145, 203));
                    } else {
                        // Distance the header has scrolled up. Below 510 pixels the toolbar alpha
                        // is top / 2, e.g. top 200 gives alpha 100 and top 509 gives 254; from 510
                        // on it is fully opaque and the page title shows.
                        int top = Math.abs(childAt.getTop());
                        if (top < 510) {
                            page_title.setVisibility(View.GONE);
                            relative_toolsbar.setBackgroundColor(Color.argb(top / 2, 0, 145, 203));
                        } else {
                            page_title.setVisibility(View.VISIBLE);
                            relative_toolsbar.setBackgroundColor(Color.argb(0xff, 0, 145, 203));
                        }
                    }
                } else {
                    page_title.setVisibility(View.VISIBLE);
                    relative_toolsbar.setBackgroundColor(Color.argb(0xff, 0, 145, 203));
                }

                // Scrolled past the header: make sure the button bar sits in the fixed outer
                // container; the parent check keeps the view from being added twice.
                if (firstVisibleItem > 0 && header_button_layout.getParent() == header_view_button_continaer) {
                    header_view_button_continaer.removeView(header_button_layout);
                    header_button_out_layout.addView(header_button_layout);
                    header_button_out_layout.setVisibility(View.VISIBLE);
                }

                if (firstVisibleItem == 0) {
                    // Pixels of the header still on screen. Example: measured height 600 and top
                    // -450 leave 150; with a 100 pixel toolbar and an 80 pixel button container
                    // maxHeight is 180, so 150 <= 180 moves the bar out, and scrolling back until
                    // more than 180 shows moves it back into the header.
                    int visibleHeight = headerView.getMeasuredHeight() + headerView.getTop();
                    int maxHeight = relative_toolsbar.getHeight() + header_view_button_continaer.getHeight();
                    if (visibleHeight <= maxHeight && header_button_layout.getParent() == header_view_button_continaer) {
                        header_view_button_continaer.removeView(header_button_layout);
                        header_button_out_layout.addView(header_button_layout);
                        header_button_out_layout.setVisibility(View.VISIBLE);
                    }
                    if (visibleHeight > maxHeight && header_button_layout.getParent() == header_button_out_layout) {
                        header_button_out_layout.removeView(header_button_layout);
                        header_view_button_continaer.addView(header_button_layout);
                        header_button_out_layout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The pageNo parameter shadows the field; callers pass the field's current value. Page size is
     * fixed at 10, and the tag chosen here decides in onDone whether items replace or extend the
     * list.
     */
    protected void requestData(int pageNo, boolean isLoadMore) {
        RequestParams params = new RequestParams();
        params.put("type", 5);
        params.put("id", detailBean.getJson().getId());
        params.put("filter", filter);
        params.put("order", 1);
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);

        if (isLoadMore) {
            HttpProcess.doPost(params, "loadmore", Constants.getUrl("dynamic/list/type"), this);
        } else {
            HttpProcess.doPost(params, "fresh", Constants.getUrl("dynamic/list/type"), this);
        }
    }

    /**
     * Handles both list tags. Every outcome first ends the refresh or load-more animation so the
     * frame can accept the next pull.
     */
    @Override public void onDone(String tag, JSONObject result, DataType dataType) {
        mRefresh.refreshComplete();
        if (HttpUtil.httpDataVerify(result)) {
            try {
                List<DymicBean> items = Json.StringToList(result.getJSONObject("json").getJSONArray("datas").toString(), DymicBean.class);
                // A refresh replaces the items, so changing the filter or pulling down never mixes
                // old and new pages; load-more appends.
                if ("fresh".equals(tag)) {
                    adapter.getItems().clear();
                    adapter.getItems().addAll(items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.getItems().addAll(items);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A failed load-more undoes the increment from onLoadMoreBegin so the next pull
                // asks for the same page again.
                if ("loadmore".equals(tag)) {
                    pageNo--;
                }
                Utils.showToast("数据格式错误");
            }
        } else {
            if ("loadmore".equals(tag)) {
                pageNo--;
            }
            HttpUtil.httpShowMsg(result);
        }
    }

    @Override public void onCacheDataLoadFinish(String tag, JSONObject result) {
    }

    /**
     * Network failure shows no message here; it only stops the animation and rolls back a
     * load-more page.
     */
    @Override public void onRequestFailed(String tag, HttpException failedException) {
        mRefresh.refreshComplete();
        if ("loadmore".equals(tag)) {
            pageNo--;
        }
    }

    /**
     * Runs once per successful detail response. The header has to be added before setAdapter so it
     * occupies list position 0.
     */
    private void initListView(ThinkDetailBean detailBean) {
        setHeaderData(detailBean);
        list_public.addHeaderView(headerView);
        list_public.setAdapter(adapter);

        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the header; item positions are shifted down by one to index the
                // adapter.
                if(position >= 1) {
                    DymicBean item = adapter.getItem(position - 1);
                    // Forwarded items open by their dynamic id and carry the forward content;
                    // others open by their own id with none.
                    if (item.getForwardId() > 0) {
                        DynamicDetailsNewActivity.start(ThinkDetailActivity.this, item.getDynamicId(), false, ForwardContent.getForwardContentFromDymicBean(item));
                    } else {
                        DynamicDetailsNewActivity.start(ThinkDetailActivity.this, item.getId(), false, null);
                    }
                }
            }
        });

        initPtr();
    }

    /**
     * Registers the pull handlers and then starts the first refresh automatically, which issues
     * the page 1 request.
     */
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Increments before requesting; the failure paths in onDone and onRequestFailed
                // decrement it again.
                pageNo++;
                requestData(pageNo, true);
            }

            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                // Any refresh, including those from the filter buttons and RxBus, restarts at page
                // 1.
                pageNo = 1;
                requestData(pageNo, false);
            }
        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Triggers onRefreshBegin after a short delay, which loads the first page without the user
        // pulling.
        mRefresh.autoRefresh(100);
    }

    /**
     * Inflated with the list as parent but not attached, so layout params apply while
     * addHeaderView later does the attaching.
     */
    private void initHeaderView() {
        headerView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.think_detail_list_header, list_public, false);
        frame_think_top_image = (ImageView) headerView.findViewById(R.id.frame_think_top_image);
        text_deatil_title = (TextView) headerView.findViewById(R.id.text_deatil_title);
        text_count_man = (TextView) headerView.findViewById(R.id.text_count_man);
        readmore_text = (TextView) headerView.findViewById(R.id.readmore_text);
        expand_text_button = (TextView) headerView.findViewById(R.id.expand_text_button);

        iamge_user_header = (ImageView) headerView.findViewById(R.id.iamge_user_header);
        user_type = (ImageView) headerView.findViewById(R.id.user_type);
        text_user_name = (TextView) headerView.findViewById(R.id.text_user_name);
        text_user_company_job = (TextView) headerView.findViewById(R.id.text_user_company_job);
        text_mind_title = (TextView) headerView.findViewById(R.id.text_mind_title);
        text_mind_title_next = (TextView) headerView.findViewById(R.id.text_mind_title_next);

        send_dynamic = (Button) headerView.findViewById(R.id.send_dynamic);
        header_button_layout = headerView.findViewById(R.id.header_button_layout);
        header_view_button_continaer = (ViewGroup) headerView.findViewById(R.id.header_view_button_continaer);
        all_fliter_text = (TextView) headerView.findViewById(R.id.all_fliter_text);
        fix_fliter_text = (TextView) headerView.findViewById(R.id.fix_fliter_text);

        send_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (detailBean != null) {
                    // Opens the composer with the same type value 5 that requestData sends, plus
                    // this thought's id and title; nothing happens before the detail has loaded.
                    SendDynamicActivity.start(ThinkDetailActivity.this, 5, thinkID, detailBean.getJson().getTitle());
                }
            }
        });

        // Initial selection matches filter 1, so the first refresh asks for the all_fliter_text
        // list.
        fix_fliter_text.setSelected(false);
        fix_fliter_text.setTextColor(getResources().getColor(R.color.text_dynamic_content));
        all_fliter_text.setSelected(true);
        all_fliter_text.setTextColor(getResources().getColor(R.color.main_page_colorPrimary));
        filter = 1;
        all_fliter_text.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Switching applies only when getmStatus() returns 1; otherwise the tap is ignored
                // and the filter stays unchanged. On switch the list scrolls to the top and
                // reloads page 1 with the new filter.
                if (mRefresh.getmStatus() == 1) {
                    list_public.smoothScrollToPosition(0);
                    filter = 1;
                    fix_fliter_text.setSelected(false);
                    fix_fliter_text.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                    all_fliter_text.setSelected(true);
                    all_fliter_text.setTextColor(getResources().getColor(R.color.main_page_colorPrimary));
                    mRefresh.autoRefresh(100);
                }
            }
        });

        fix_fliter_text.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Same guard as above; sets filter 2 before the refresh so requestData sends the
                // new value.
                if (mRefresh.getmStatus() == 1) {
                    filter = 2;
                    list_public.smoothScrollToPosition(0);
                    fix_fliter_text.setSelected(true);
                    fix_fliter_text.setTextColor(getResources().getColor(R.color.main_page_colorPrimary));
                    all_fliter_text.setSelected(false);
                    all_fliter_text.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                    mRefresh.autoRefresh(100);
                }
            }
        });

        expand_text_button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The description toggles between four lines and unlimited; the button text
                // follows the state.
                int maxLines = readmore_text.getMaxLines();
                if (maxLines == 4) {
                    readmore_text.setMaxLines(Integer.MAX_VALUE);
                    expand_text_button.setText("收起");
                } else {
                    readmore_text.setMaxLines(4);
                    expand_text_button.setText("查看全部");
                }
            }
        });
    }

    /**
     * Fills the header from the loaded bean. The parameter is final because the click listeners
     * below capture it.
     */
    private void setHeaderData(final ThinkDetailBean detailBean) {
        Image.show("http://api.host.example/images/" + detailBean.getJson().getImageCover(), frame_think_top_image);
        text_deatil_title.setText(detailBean.getJson().getTitle());
        page_title.setText(detailBean.getJson().getTitle());
        text_count_man.setText(detailBean.getJson().getCount() + "人已参与");

        readmore_text.setText(detailBean.getJson().getDescription());
        Image.show("http://api.host.example/images/" + detailBean.getJson().getUserAvatar(), iamge_user_header);
        VipTagUtil.setTag(user_type, detailBean.getJson().getUserType());
        iamge_user_header.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                PublicUserInfoActivity.start(ThinkDetailActivity.this, detailBean.getJson().getUserId());
            }
        });
        text_mind_title.setText(detailBean.getJson().getMindTitle());
        // One listener serves both mind-title views: it stores share info on LoadURLActivity, then
        // opens the article page by its id.
        View.OnClickListener mindTitleClickListner = new View.OnClickListener() {
            @Override public void onClick(View view) {
                String shareTitle = detailBean.getJson().getMindTitle();
                String shareContent = detailBean.getJson().getUserName() + "|" + detailBean.getJson().getUserCompany() + "|" + detailBean.getJson().getUserTitle();
                String shareImage = "http://api.host.example/images/" + detailBean.getJson().getImageList();
                LoadURLActivity.setShareInfo(shareImage, shareTitle, shareContent);

                LoadURLActivity.start(ThinkDetailActivity.this, "http://api.host.example/article/p/" + detailBean.getJson().getArticleId(), true);
            }
        };
        text_mind_title_next.setOnClickListener(mindTitleClickListner);
        text_mind_title.setOnClickListener(mindTitleClickListner);
        text_user_name.setText(detailBean.getJson().getUserName());
        text_user_company_job.setText(detailBean.getJson().getUserCompany() + " " + detailBean.getJson().getUserTitle());

        // getLineCount is only known after layout, so the check runs in a posted Runnable; the
        // expand button appears only when the description needs more than four lines.
        readmore_text.post(new Runnable() {
            @Override public void run() {
                if (readmore_text.getLineCount() > 4) {
                    expand_text_button.setVisibility(View.VISIBLE);
                } else {
                    expand_text_button.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Unregisters the observable that initRegister obtained, so events after destruction no
        // longer trigger refreshes.
        RxBus.get().unregister(HAS_NEW_DYMIC_DATA, register);
    }

    private Observable<String> register;

    public void initRegister() {
        register = RxBus.get().register(HAS_NEW_DYMIC_DATA);
        // Each event under HAS_NEW_DYMIC_DATA reloads the list from page 1; the payload string is
        // ignored.
        register.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override public void call(String helloEvent) {
                if (mRefresh != null) {
                    mRefresh.autoRefresh(100);
                }
            }
        });
    }

    /**
     * Created on first share and reused afterwards, so the dismiss listener is set only once.
     */
    private PopupWindow sharePop = null;

    /**
     * Toggles the share popup: a second tap while it shows closes it. The screen is dimmed to half
     * alpha while it shows and restored to full by the dismiss listener.
     */
    private void showShare(View viewById, String imageUrl, String title, String content, String targetUrl) {
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    Utils.backgroundAlpha(ThinkDetailActivity.this, 1f);
                }
            });
        }
        // Share data is set before showing so the popup always uses the latest values from the
        // caller.
        PublicShare.shareData(imageUrl, title, content, targetUrl);
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(viewById, Gravity.CENTER, 0, 0);
            Utils.backgroundAlpha(this, 0.5f);
        }
    }
}
