/*
 * Shows a study screen: a list whose header holds an image carousel and two tab labels, switching
 * the list between a fixed local business-school list and a paged small-class list fetched over
 * HTTP. init wires pull-to-refresh, inflates the header, sets up the carousel, builds both
 * adapters and attaches click handlers. Every request goes through requestData with a string tag,
 * and onDone or onRequestFailed dispatch on that same tag. pageNo, isLoadMore and isSmallCalss are
 * shared between the refresh handler, the tab clicks and the response callbacks, so each request
 * reads whatever they hold when it is issued.
 */
package com.bratavia.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bratavia.R;
import com.bratavia.entity.CoversBean;
import com.bratavia.entity.ShangSchoolBean;
import com.bratavia.entity.SmallCalssBean;
import com.bratavia.injector.module.UserMode;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.classmate.LoadURLActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
import com.bratavia.ui.find.serach.SearchActivity;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;
import com.bratavia.ui.learn.schoolbusiness.SchBusDetailActivity;
import com.bratavia.ui.learn.smallclass.SmallCalssListActivity;
import com.bratavia.ui.learn.smallclass.SmallClassAticleActivity;
import com.bratavia.utils.Json;
import com.bratavia.utils.NetworkImageHolderView;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyNewFragment extends BaseFragment implements View.OnClickListener, SimpHttpListener<JSONObject> {

    @Bind(R.id.list_public)
    ListView listPublic;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.image_toolsbar_search)
    ImageView image_toolsbar_search;
    @Bind(R.id.linear_top_view)
    LinearLayout linear_top_view;
    @Bind(R.id.relative_toolsbar)
    RelativeLayout relative_toolsbar;
    /**
     * These header views are found by hand in initHeaderView, not bound, because the header layout
     * is inflated separately from the fragment layout.
     */
    private ConvenientBanner convenientBanner;
    private TextView text_school, text_calss;
    private ImageView image_school, image_calss;
    private LinearLayout linear_header, header_top;


    View view;
    /**
     * Both adapters live for the whole fragment; onClick swaps which one the ListView shows, and
     * each keeps its own list below.
     */
    CommonAdapter<ShangSchoolBean> schoolAdatper = null;
    CommonAdapter<SmallCalssBean> smallClassAdapter = null;
    ArrayList<ShangSchoolBean> schoolDatas = new ArrayList<>();
    ArrayList<SmallCalssBean> smallClassDatas = new ArrayList<>();
    //记录页码
    private int pageNo = 1;
    /**
     * Set by getNetData for each list request; onDone reads it to append rather than replace, and
     * onRequestFailed reads it to undo the page increment.
     */
    private boolean isLoadMore = false;
    /**
     * True while the small-class tab is selected; it picks which tag refresh and load-more
     * request.
     */
    private boolean isSmallCalss = false;
    /**
     * The banner is given this same list instance, so onDone refills it in place and then notifies
     * the banner instead of setting new pages.
     */
    private List<CoversBean> networkDatas = new ArrayList<>();

    public StudyNewFragment() {
        // Required empty public constructor
    }


    public static StudyNewFragment newInstance(Bundle args) {
        StudyNewFragment fragment = new StudyNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void init() {
        // initHeaderView must run before initConverient, initData and setOnclick, which all use
        // the banner, tab views or header view it creates.
        initPtr();
        initHeaderView();
        initConverient();
        initData();
        setOnclick();
    }


    /**
     * 轮播图
     */
    private void initConverient() {
        // The banner is bound to networkDatas, which stays empty until the covers reply arrives in
        // onDone.
        requestData("study/covers");
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();

            }
        }, networkDatas);
        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Dispatches on the cover's type: 1 opens an article page by typeid with share
                // info set first, 2 and 3 open the detail screen with mode 1 or 3, and 4 opens a
                // page using the cover's title as the address.
                switch (networkDatas.get(position).getType()) {
                    case 1://URL

                        CoversBean coversBean = networkDatas.get(position);

                        /**
                         * 分享
                         * 参数1:图片地址
                         * 参数2:标题
                         * 参数3:内容
                         */
                        String shareTitle = UserMode.getInstance().getUser().getName() + "在BossApp上向你推荐了【" + coversBean.getTitle() + "】,快来看看吧";
                        String shareContent = coversBean.getTitle();
                        String shareImage = "http://api.learning.example/images/" + coversBean.getImage();
                        // Share info is stored through a static call before start; the title joins
                        // the current user's name with the cover title, and the picture is the
                        // images base address plus the cover's image name.
                        LoadURLActivity.setShareInfo(shareImage, shareTitle,
                                shareContent);
                        LoadURLActivity.start(getContext(), "http://api.learning.example/article/p/" + networkDatas.get(position).getTypeid(), true);

                        break;
                    case 2://活动
                        FeaturedOrSpheresActivityDetailActivity.start(getContext(), networkDatas.get(position).getTypeid(), 1);//1:表示活动
                        break;
                    case 3://圈子
                        FeaturedOrSpheresActivityDetailActivity.start(getContext(), networkDatas.get(position).getTypeid(), 3);//圈子
                        break;

                    case 4:
                        LoadURLActivity.start(getContext(),networkDatas.get(position).getTitle(),false);

                    default:
                        break;
                }
            }
        });

    }

    /**
     * 初始化头部View
     */
    private void initHeaderView() {
        // Inflated with listPublic as parent only for layout params (attach false); initData adds
        // it to the list as a header.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.header_study_new, listPublic, false);
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        text_school = (TextView) view.findViewById(R.id.text_school);
        text_calss = (TextView) view.findViewById(R.id.text_calss);
        image_calss = (ImageView) view.findViewById(R.id.image_calss);
        image_school = (ImageView) view.findViewById(R.id.image_school);
        linear_header = (LinearLayout) view.findViewById(R.id.linear_header);
        header_top = (LinearLayout) view.findViewById(R.id.header_top);
        // The business-school tab starts selected, which matches schoolAdatper being the first
        // adapter the list gets.
        image_school.setVisibility(View.VISIBLE);
        text_school.setTextColor(getResources().getColor(R.color.btn_main_color));


    }

    /**
     * 设置点击事件
     */
    private void setOnclick() {
        text_school.setOnClickListener(this);
        text_calss.setOnClickListener(this);
        image_toolsbar_search.setOnClickListener(this);
    }

    /**
     * 加载数据
     */
    private void initData() {
        //商学院数据
        ShangSchoolBean schoolBean = new ShangSchoolBean();
        // The business-school list is two fixed local entries, each with a page address, id, title
        // and drawable; the BUSINESS_SCHOOL reply branch in onDone does not touch them.
        schoolBean.setUrl("http://openservice.learning.example/article/p/1392");
        schoolBean.setId(1);
        schoolBean.setTitle("史上最强总裁班，图文对比BOSS商学院");
        schoolBean.setImageResId(R.mipmap.pic_two);
        schoolDatas.add(schoolBean);
        schoolBean = new ShangSchoolBean();
        schoolBean.setUrl("http://openservice.learning.example/article/p/1393");
        schoolBean.setId(2);
        schoolBean.setTitle("互联网+时代，商学院教育第一爆品");
        schoolBean.setImageResId(R.mipmap.pic_three);
        schoolDatas.add(schoolBean);

        schoolAdatper = new CommonAdapter<ShangSchoolBean>(getContext(), schoolDatas, R.layout.adatper_school) {
            @Override
            public void convert(ViewHolder helper, ShangSchoolBean item) {
                helper.setImageResource(R.id.image_bg, item.getImageResId());
                helper.setText(R.id.text_title, item.getTitle());
                helper.setLayoutClick(R.id.liear_school, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every row opens the detail screen with the fixed value 1, whichever item
                        // was tapped.
                        SchBusDetailActivity.start(getContext(), 1);

                    }
                });
            }
        };
        //小课适配器
        smallClassAdapter = new CommonAdapter<SmallCalssBean>(getContext(), smallClassDatas, R.layout.adatper_small_class) {
            @Override
            public void convert(ViewHolder helper, SmallCalssBean item) {
                // The image address is the images base plus the item's image name; the counts
                // become text by appending an empty string.
                helper.setImageByUrl(R.id.image_url, "http://api.learning.example/images/" + item.getImageUrl());
                helper.setText(R.id.text_title, item.getCourseTypeName());
                helper.setText(R.id.text_see_num, item.getViewCount() + "");
                helper.setText(R.id.text_comment, item.getCommentCount() + "");

                helper.setLayoutClick(R.id.type_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SmallCalssListActivity.start(getContext(), item.getCourseTypeId(), item.getCourseTypeName());
                    }
                });
                // Type 1 (video) shows the time row with its minutes, type 2 (article) hides it;
                // any other type leaves the row's visibility unchanged.
                switch (item.getType()) {
                    case 1://视频
                        helper.setVivisble(R.id.linear_time);
                        helper.setText(R.id.text_play_num, item.getTimeLenMin() + "分钟");
                        break;
                    case 2://文章
                        helper.setInVivisble(R.id.linear_time);
                        break;

                }

                helper.setLayoutClick(R.id.linear_small_calss, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Video items open the player by item id and article items open the
                        // article screen by article id; other types do nothing.
                        switch (item.getType()) {
                            case 1: //视频的时候
                                VideoPlayActivity.start(getContext(), item.getId());
                                break;
                            case 2://文章的时候
                                SmallClassAticleActivity.start(getContext(), item.getArticleId());
                                break;
                            default:

                                break;
                        }

                    }
                });


            }
        };
        // The header is added before the first setAdapter because older Android versions only show
        // headers added before an adapter is set.
        listPublic.addHeaderView(view);

        listPublic.setAdapter(schoolAdatper);
        listPublic.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pins the tab bar: once the list header has scrolled off, or its visible height
                // is no more than the tab bar's height, header_top moves from the header into
                // linear_top_view, and it moves back when more of the header shows. The getParent
                // checks make each move happen once, since a view can have only one parent.
                if (firstVisibleItem > 0) {
                    if (header_top.getParent() == linear_header) {
                        linear_header.removeView(header_top);
                        linear_top_view.addView(header_top);
                    }
                }
                if (firstVisibleItem == 0) {
                    // Visible height of the list header view
                    int top = view.getMeasuredHeight() + view.getTop();
                    int parentHeight = header_top.getHeight();
                    if (top <= parentHeight) {
                        if (header_top.getParent() == linear_header) {
                            linear_header.removeView(header_top);
                            linear_top_view.addView(header_top);
                        }

                    }
                    if (top > parentHeight) {
                        if (header_top.getParent() == linear_top_view) {
                            linear_top_view.removeView(header_top);
                            linear_header.addView(header_top);

                        }
                    }

                }
            }
        });
    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        // Pulling down resets to page 1 and reloads the current tab and the carousel; pulling up
        // advances pageNo and loads the next page.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request so requestData sends the next page number;
                // onRequestFailed lowers it again if that load fails.
                pageNo++;
                // refreshComplete is called before the request is sent, so the footer closes
                // without waiting for the reply; onDone and onRequestFailed call it again.
                mRefresh.refreshComplete();
                getNetData(isSmallCalss, true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                mRefresh.refreshComplete();
                getNetData(isSmallCalss, false);
                requestData("study/covers");


            }
        });
        // Pull resistance 1.7, refresh triggers at 1.2 times the header height, and with
        // pull-to-refresh off the refresh starts on release rather than while pulling.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Starts a refresh without a pull, running onRefreshBegin, so the first page of the
        // selected list loads on open in addition to the covers request made in initConverient.
        mRefresh.autoRefresh(100);
    }

    private void getNetData(boolean issamllcalss, boolean isloadmore) {
        // Stored before the request because the callbacks read this field, not anything carried by
        // the request.
        isLoadMore = isloadmore;
        if (issamllcalss) {
            requestData("SMALL_CALSS");
        } else {
            requestData("BUSINESS_SCHOOL");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_study;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_toolsbar_search:
                SearchActivity.start(getContext());
                break;
            // Choosing small classes resets to page 1, shows the small-class adapter and fetches
            // its first page at once.
            case R.id.text_calss:
                cleanUI();
                pageNo = 1;
                image_calss.setVisibility(View.VISIBLE);
                text_calss.setTextColor(getResources().getColor(R.color.btn_main_color));
                listPublic.setAdapter(smallClassAdapter);
                isSmallCalss = true;
                getNetData(isSmallCalss, false);

                break;
            // Choosing business school only swaps the adapter back and makes no request, since its
            // entries are local.
            case R.id.text_school:
                cleanUI();
                pageNo = 1;
                image_school.setVisibility(View.VISIBLE);
                text_school.setTextColor(getResources().getColor(R.color.btn_main_color));
                listPublic.setAdapter(schoolAdatper);
                isSmallCalss = false;
                break;
            default:
                break;
        }
    }

    /**
     * Resets both tabs to unselected; the click handler then marks the chosen one.
     */
    private void cleanUI() {
        text_school.setTextColor(getResources().getColor(R.color.text_dynamic_content));
        text_calss.setTextColor(getResources().getColor(R.color.text_dynamic_content));
        image_calss.setVisibility(View.INVISIBLE);
        image_school.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void requestData(String tag) {
        RequestParams params = null;
        String url = null;
        switch (tag) {
            //小课详情数据
            case "SMALL_CALSS":
                params = new RequestParams();
                params.put("pageNo", pageNo);
                params.put("pageSize", 10);
                url = "http://api.learning.example/app/study/micro/course";
                break;
            //商学院数据
            case "BUSINESS_SCHOOL":
                break;
            case "study/covers":
                params = new RequestParams();
                url = "http://api.learning.example/app/study/covers";
                break;
            default:
                break;


        }
        HttpProcess.doPost(params, tag, url, this);

    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        // For a failed load-more the increment is undone, so pageNo 3 falls back to 2 and the next
        // pull asks for 3 again.
        mRefresh.refreshComplete();
        if (isLoadMore) {
            pageNo--;
        }

    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel advances every 3000 ms only while the fragment is resumed; onPause stops
        // it.
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止自动切换
        convenientBanner.stopTurning();
    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        mRefresh.refreshComplete();
        // Replies that fail HttpUtil.httpDataVerify show their message instead; valid ones are
        // handled by tag.
        if (HttpUtil.httpDataVerify(result)) {

            switch (tag) {
                //小课详情数据
                case "SMALL_CALSS":
                    try {
                        // Items come from json.datas; a refresh clears the list first and a
                        // load-more appends, so two loads of 10 give 20 rows.
                        String jsonArrayStr = result.getJSONObject("json").getJSONArray("datas").toString();
                        if (!isLoadMore) {
                            smallClassDatas.clear();
                        }
                        smallClassDatas.addAll(Json.StringToList(jsonArrayStr, SmallCalssBean.class));
                        smallClassAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //商学院数据
                case "BUSINESS_SCHOOL":
                    break;
                //轮播图数据
                case "study/covers":
                    // Cleared before parsing, so if parsing throws the banner list stays empty and
                    // the banner is not notified until a later reply succeeds.
                    networkDatas.clear();
                    try {
                        String jsonArrayStr = result.getJSONArray("json").toString();
                        networkDatas.addAll(Json.StringToList(jsonArrayStr, CoversBean.class));

                        convenientBanner.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;

            }
        } else {
            HttpUtil.httpShowMsg(result);
        }
    }
}
