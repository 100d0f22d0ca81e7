/*
 * Shows a paged list of recommended courses that can be filtered by learning target, difficulty
 * and sort order. The filter buttons open one shared popup list. Picking an entry stores its
 * position in targetItem, difficultyItem or sortItem, resets paging and reloads. requestData turns
 * the three positions and pageNo into POST parameters, and onDone or onRequestFailed handle the
 * response by tag: they replace the list, append a page, or fill the target popup. pageNo is
 * shared state: load-more raises it before the request, and the failure paths lower it again.
 */
package com.bratavia.ui.learn.recommendcourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.CourseList;
import com.bratavia.modle.LearnDetail;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.AdapterCouresList;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.learn.coursedetail.CourseDetailsActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.List.ListViewDataAdapter;
import com.dv.List.ViewHolderBase;
import com.dv.List.ViewHolderCreator;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.XRequest;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for popup picks, pull-to-refresh and load-more, HTTP responses,
 * popup dismissal and row taps, so all state lives in the fields below.
 */
public class RecommendCourseActivity extends BaseActivity implements AdapterCouresList.CourseItemCheck, DvRefreshLayout.DvRefreshLayoutDelegate, SimpHttpListener<JSONObject>, PopupWindow.OnDismissListener, AdapterView.OnItemClickListener {

    /**
     * These strings serve as request tags and route responses in onDone and onRequestFailed.
     * RECOMMEND_LIST replaces the list, while RECOMMEND_LIST_MORE appends to it.
     */
    private static final String RECOMMEND_LIST = "recommend_list";//推荐列表
    private static final String RECOMMEND_LIST_MORE = "recommend_list_more";//推荐列表 更多
    /**
     * Tag for fetching the learning-target options, which are loaded when first needed rather than
     * at start.
     */
    private static final String COURSE_LIST = "course_list";

    @Bind(R.id.radio_recommend_target)
    RadioButton radioRecommendTarget;//选择学习目标
    @Bind(R.id.radio_recommend_difficulty)
    RadioButton radioRecommendDifficulty;//选择课程难度
    @Bind(R.id.radio_recommend_sort)
    RadioButton radioRecommendSort;//选择课程排序
    @Bind(R.id.radio_group_course)
    RadioGroup radioGroupCourse;
    @Bind(R.id.list_public)
    ListView listPublic;
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout refreshPublicView;

    private PopupWindow selectPop;//popupWindow 点击弹出选择的内容
    private ListView viewPopList;//popupWindow 点击弹出选择的内容 列表

    /**
     * Fixed option lists built in initData. The selected positions below index into them when the
     * request parameters are built.
     */
    ArrayList<LearnDetail> sortDetailses;//排序方式集合
    ArrayList<LearnDetail> difficultyDetailses;//课程难度
    /**
     * Stays null until the first COURSE_LIST response. Until then requestData sends objectiveId 0,
     * and onClick requests the list whenever it is null or empty.
     */
    private List<LearnDetail> learnDetailLists;//学习目标
    /**
     * These positions all start at 0, which selects the first entry of each option list.
     */
    public int sortItem;//排序
    public int difficultyItem;//课程难度
    public int targetItem;//课程目标

    private ListViewDataAdapter<CourseList> adapter;//listView适配器
    private ListViewDataAdapter<LearnDetail> couresListAapter;// 学习目标适配器 课程难度适配器 课程排序适配器
    private int pageSize = 15;//每页有多少条数据
    /**
     * Starts at 1 and is reset to 1 on refresh or filter change. Load-more raises it before
     * requesting, so with pageSize 15 the second page asks for pageNo 2.
     */
    private int pageNo = 1;//当前从第几页获取数据

    /**
     * Launches the activity with type stored under the JUMP_MESSAGE extra.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, RecommendCourseActivity.class);
        starter.putExtra("JUMP_MESSAGE", type);
        context.startActivity(starter);
    }

    /**
     * initData must run before iniList, because iniList starts a request that reads sortDetailses
     * and difficultyDetailses.
     */
    private void initView() {
        setActivityTitle("推荐课程列表");
        initData();
        iniList();
    }

    /**
     * Order matters: sortItem and difficultyItem index these lists, so position 0 is the default
     * for both. The last constructor argument is 3 for every sort entry and 2 for every difficulty
     * entry, matching the type cases in CourseItemChecked.
     */
    private void initData() {
        sortDetailses = new ArrayList<>();
        LearnDetail learnDetails = new LearnDetail(0, "默认排序", 0, 3);
        sortDetailses.add(learnDetails);
        learnDetails = new LearnDetail(1, "最新发布", 0, 3);
        sortDetailses.add(learnDetails);
        learnDetails = new LearnDetail(2, "人气优先", 0, 3);
        sortDetailses.add(learnDetails);

        difficultyDetailses = new ArrayList<>();
        learnDetails = new LearnDetail(0, "全部", 0, 2);
        difficultyDetailses.add(learnDetails);
        learnDetails = new LearnDetail(1, "零基础", 1, 2);
        difficultyDetailses.add(learnDetails);
        learnDetails = new LearnDetail(2, "初学", 2, 2);
        difficultyDetailses.add(learnDetails);
        learnDetails = new LearnDetail(3, "进阶", 3, 2);
        difficultyDetailses.add(learnDetails);
        learnDetails = new LearnDetail(4, "强化", 4, 2);
        difficultyDetailses.add(learnDetails);
        learnDetails = new LearnDetail(5, "挑战", 5, 2);
        difficultyDetailses.add(learnDetails);
    }

    private void iniList() {
        refreshPublicView.setDelegate(this);
        refreshPublicView.setRefreshViewHolder(new DvNormalRefreshViewHolder(this, true));
        refList();

        adapter = new ListViewDataAdapter<>(new ViewHolderCreator<CourseList>() {
            @Override
            public ViewHolderBase<CourseList> createViewHolder() {
                return new RecommendAdapter();
            }
        });

        // Converts 5 dp to pixels for the gap between course rows.
        listPublic.setDividerHeight((int) DvViewUtil.dp2px(5));
        listPublic.setAdapter(adapter);
        listPublic.setOnItemClickListener(this);

        refreshPublicView.beginRefreshing();//开始刷新
    }

    /**
     * 刷新
     */
    private void refList() {
        requestData(RECOMMEND_LIST);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_course;
    }

    /**
     * 选择的内容
     */
    private void selectPop() {
        // Built on the first filter click and reused afterwards for all three filters. The single
        // couresListAapter is refilled with whichever option list the clicked button needs.
        View pop_v = getLayoutInflater().inflate(R.layout.view_listview, null);
        viewPopList = (ListView) pop_v.findViewById(R.id.view_public_list);
        selectPop = new PopupWindow(pop_v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch, a background drawable and focus together let a tap outside or the back
        // key close the popup, which then calls onDismiss.
        selectPop.setOutsideTouchable(true);
        ColorDrawable drawable = new ColorDrawable();
        drawable.setColor(getResources().getColor(R.color.white));
        selectPop.setBackgroundDrawable(drawable);
        selectPop.setFocusable(true);
        couresListAapter = new ListViewDataAdapter<LearnDetail>(new ViewHolderCreator<LearnDetail>() {
            @Override
            public ViewHolderBase<LearnDetail> createViewHolder() {
                // The activity is passed in both as the context and as the
                // AdapterCouresList.CourseItemCheck implementation, together with the popup's own
                // list view.
                return new AdapterCouresList(RecommendCourseActivity.this, RecommendCourseActivity.this, viewPopList);
            }
        });
        viewPopList.setAdapter(couresListAapter);
        selectPop.setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, which uses refreshPublicView and listPublic right
        // away.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.radio_recommend_target, R.id.radio_recommend_difficulty, R.id.radio_recommend_sort})
    public void onClick(View view) {
        // couresListAapter is also null until this first call, so the popup has to be built before
        // its data list is touched.
        if (null == selectPop) {
            selectPop();
        }
        // The shared option list is cleared first, so entries from the previously opened filter
        // never mix with the new ones.
        couresListAapter.getDataList().clear();
        switch (view.getId()) {
            case R.id.radio_recommend_target://选择学习目标
                // Cached targets are reused. Otherwise any pending target request is cancelled so
                // only one is in flight, and the popup opens empty until onDone fills it and shows
                // it again.
                if (null != learnDetailLists && !learnDetailLists.isEmpty()) {
                    couresListAapter.getDataList().addAll(learnDetailLists);
                } else {
                    XRequest.getInstance().cancelAllRequestInQueueByTag(COURSE_LIST);
                    requestData(COURSE_LIST);
                }
                break;
            case R.id.radio_recommend_difficulty: //选择课程难度
                couresListAapter.getDataList().addAll(difficultyDetailses);
                break;
            case R.id.radio_recommend_sort://选择课程排序
                couresListAapter.getDataList().addAll(sortDetailses);
                break;
        }
        couresListAapter.notifyDataSetChanged();
        // Drops the popup just below the radio group, 1 pixel down.
        selectPop.showAsDropDown(radioGroupCourse, 0, 1);
    }

    @Override
    public void CourseItemChecked(int position, int type) {
        if (null != selectPop) {
            selectPop.dismiss();
        }
        switch (type) {
            case 0://学习目标
                targetItem = position;
                // The name is read from the popup's current data, which for this type was filled
                // from learnDetailLists, so position indexes the same entries that requestData
                // later reads.
                String name = couresListAapter.getDataList().get(position).getName();
                // A '全部' pick restores the button's own caption instead of showing the option
                // name; the difficulty case below does the same.
                if (name.equals("全部")) {
                    name = "学习目标";
                }
                radioRecommendTarget.setText(name);
                break;
            case 1:
                break;
            case 2://课程难度
                difficultyItem = position;
                radioRecommendDifficulty.setText(difficultyDetailses.get(position).getName());
                String names = difficultyDetailses.get(position).getName();
                if (names.equals("全部")) {
                    names = "课程难度";
                }
                radioRecommendDifficulty.setText(names);
                break;
            case 3://课程排序
                sortItem = position;
                radioRecommendSort.setText(sortDetailses.get(position).getName());
                break;
        }
        // Any filter change restarts paging; without the reset, a new filter would ask for a later
        // page of the new results.
        pageNo = 1;
        requestData(RECOMMEND_LIST);
    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1, and onDone clears the list for this tag before
        // adding the results.
        pageNo = 1;
        requestData(RECOMMEND_LIST);
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // pageNo is raised before the request so that the parameters ask for the next page.
        // onRequestFailed and the failure branch of onDone lower it again.
        pageNo++;
        requestData(RECOMMEND_LIST_MORE);
        return true;
    }

    @Override
    protected void requestData(String tag) {
        super.requestData(tag);
        RequestParams params;
        switch (tag) {
            case RECOMMEND_LIST://刷新
            case RECOMMEND_LIST_MORE://加载更多
                params = new RequestParams();
                // The three stored positions become ids of the chosen entries. Example: sortItem 1
                // and difficultyItem 0 send the ids of the second sort entry and the first
                // difficulty entry.
                params.put("orderBy", sortDetailses.get(sortItem).getId());
                params.put("objectiveId", learnDetailLists == null ? 0 : learnDetailLists.get(targetItem).getId());
                params.put("level", difficultyDetailses.get(difficultyItem).getId());
                params.put("pageNo", pageNo);
                params.put("pageSize", pageSize);
                HttpProcess.doPost(params, tag, Constants.getUrl("course/recommend/list"), this);
                break;
            case COURSE_LIST:
                params = new RequestParams();
                // The target request needs no parameters, and onDone handles its result under
                // COURSE_LIST.
                HttpProcess.doPost(params, tag, Constants.getUrl("course/objectives"), this);
                break;
        }
    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        // A load-more failure undoes the page increment, then falls through to stop both spinners
        // like a refresh failure; other tags do nothing here.
        switch (tag) {
            case RECOMMEND_LIST_MORE://加载更多
                pageNo--;
            case RECOMMEND_LIST://刷新
                refreshPublicView.endRefresh();
                refreshPublicView.endLoadingMore();
                break;
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        try {
            int count;
            if (HttpUtil.httpDataVerify(result)) {
                switch (tag) {
                    case RECOMMEND_LIST://刷新
                        count = 1;
                        break;
                    case RECOMMEND_LIST_MORE://加载更多
                        count = 2;
                        break;
                    case COURSE_LIST://学习目标
                        count = 0;
                        break;
                    default:
                        count = -1;
                        break;
                }
                switch (count) {
                    case 0:
                        // The 'json' array is parsed into a new list. The popup list was cleared
                        // in onClick before this request, so adding here leaves exactly the
                        // fetched targets.
                        String jsonArrayStr = result.getJSONArray("json").toString();
                        if (null != learnDetailLists) {
                            learnDetailLists.clear();
                        }
                        learnDetailLists = Json.StringToList(jsonArrayStr, LearnDetail.class);
                        couresListAapter.getDataList().addAll(learnDetailLists);
                        couresListAapter.notifyDataSetChanged();
                        selectPop.showAsDropDown(radioGroupCourse, 0, 1);
                        break;
                    case 1:
                        //清空适配器
                        adapter.getDataList().clear();
                    case 2:
                        //隐藏刷新和加载更多
                        refreshPublicView.endRefresh();
                        refreshPublicView.endLoadingMore();
                        // An empty 'list' value leaves the data unchanged, so a refresh with no
                        // results shows an empty list and a load-more adds nothing.
                        if (!DvStrUtil.isEmpty(HttpUtil.httpGetData(result, "list"))) {
                            adapter.getDataList()
                                    .addAll(DvGsonUtil.getInstance().getList(HttpUtil.httpGetData(result, "list"),
                                            new TypeToken<ArrayList<CourseList>>() {
                                            }));
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            } else {
                // On a rejected response the server message is shown. A refresh empties the list,
                // a load-more rolls pageNo back, and any other tag returns before the adapter is
                // notified.
                HttpUtil.httpShowMsg(result);
                switch (tag) {
                    case RECOMMEND_LIST://刷新
                        count = 0;
                        break;
                    case RECOMMEND_LIST_MORE://加载更多
                        pageNo--;
                        count = 1;
                        break;
                    default:
                        count = -1;
                        break;
                }
                switch (count) {
                    case 0:
                        adapter.getDataList().clear();
                    case 1:
                        refreshPublicView.endRefresh();
                        refreshPublicView.endLoadingMore();
                        break;
                    default:
                        return;
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        // All three buttons are unchecked when the popup closes, whether by a pick or an outside
        // tap, so no filter stays highlighted.
        radioRecommendSort.setChecked(false);
        radioRecommendDifficulty.setChecked(false);
        radioRecommendTarget.setChecked(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the course detail screen with the tapped row's course id.
        CourseDetailsActivity.start(this, adapter.getItem(position).getId(), false);
    }

    /**
     * Row holder for one course: createView inflates and binds the row, and showData fills it for
     * a given item.
     */
    public class RecommendAdapter extends ViewHolderBase<CourseList> {

        @Bind(R.id.text_study_class_title)
        TextView textStudyClassTitle;//课程标题
        @Bind(R.id.rating_bar_study_item)
        RatingBar ratingBarStudyItem;//课程难度
        @Bind(R.id.text_study_class_time)
        TextView textStudyClassTime;//时长
        @Bind(R.id.text_study_class_number)
        TextView textStudyClassNumber;//学习人数
        @Bind(R.id.layout_study_progress)
        RelativeLayout layoutStudyProgress;//选择了的课程progress
        @Bind(R.id.layout_study_item)
        RelativeLayout layoutStudyItem;
        @Bind(R.id.image_study_item_bg)
        ImageView imageStudyItemBg;
        /**
         * Keeps the inflated row so showData can resize it.
         */
        View view = null;

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup parent) {
            view = layoutInflater.inflate(R.layout.view_study_page_item, null);
            ButterKnife.bind(this, view);
            // The progress area is hidden for every recommendation row, once when the row is
            // created.
            layoutStudyProgress.setVisibility(View.GONE);
            return view;
        }

        @Override
        public void showData(int position, CourseList itemData) {
            // Height is set to 155 dp on each fill because the row was inflated without a parent,
            // so it carries no layout parameters from its XML root.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DvViewUtil.dp2px(155));
            view.setLayoutParams(params);
            Utils.setText(textStudyClassTitle, itemData.getMainTitle());
            // Example: a 30-minute course with 5 videos shows '30分钟 5课时'.
            Utils.setText(textStudyClassTime, String.format("%s分钟 %s课时", itemData.getTimeLenMin(), itemData.getVideoNum()));
            Utils.setText(textStudyClassNumber, itemData.getFinishedUserSum() + "人已学习");
            // The course level goes straight into the rating bar, so level 3 becomes a rating of
            // 3.
            ratingBarStudyItem.setRating(itemData.getLevel());
            // The cover image path is appended to a fixed base address before loading.
            Image.load(RecommendCourseActivity.this, "http://api.example/images/" + itemData.getImageUrl(), imageStudyItemBg);
        }
    }
}
