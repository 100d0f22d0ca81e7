/*
 * Shows a paged leaderboard of study minutes that the user can switch between a weekly and a
 * monthly period. Pull-to-refresh resets to page 1 and load-more advances pageNo. Either path then
 * goes through setClickType and requestData to post pageNo and pageSize under a tag that encodes
 * both the period and whether this is a first page or a further page. onDone uses that tag to
 * either replace or extend the adapter's list. The failure paths roll pageNo back for further-page
 * tags so the next attempt asks for the same page. Rows are drawn by RankingAdapter, which scales
 * each progress bar against the rank-1 user's minutes kept in the shared static MaxCount.
 */
package com.bratavia.ui.learn.learnrank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.Ranking;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Utils;
import com.dv.List.ListViewDataAdapter;
import com.dv.List.ViewHolderBase;
import com.dv.List.ViewHolderCreator;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.Widgets.DvSegmentedGroup;
import com.dv.Widgets.roundcornerprogressbar.RoundCornerProgressBar;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class LearnRankingActivity extends BaseActivity implements DvRefreshLayout.DvRefreshLayoutDelegate,
        AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
        ViewHolderCreator<Ranking>, SimpHttpListener<JSONObject> {

    /**
     * Request tags; the plain ones mean a first-page load that replaces the list, and the _MORE
     * ones mean an appended page.
     */
    private final static String WEEK = "week";
    private final static String MOUTH = "mouth";
    private final static String WEEK_MORE = "week_more";
    private final static String MOUTH_MORE = "mouth_more";
    /**
     * Static, so it is shared by every instance and survives across screens. It holds the total
     * minutes of the last rank-1 row drawn and stays 0 until such a row is shown.
     */
    private static int MaxCount;
    @Bind(R.id.radio_week)
    RadioButton mRadioWeek;
    @Bind(R.id.radio_month)
    RadioButton mRadioMonth;
    @Bind(R.id.list_public)
    ListView mListPublic;
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefreshPublicView;
    @Bind(R.id.tv_tips_content)
    TextView mTvTipsContent;
    @Bind(R.id.ranking_segmented_group)
    DvSegmentedGroup mRankingSegmentedGroup;
    TextView mTextListTop;
    private ListViewDataAdapter<Ranking> adapter = null;

    /**
     * pageNo is 1-based. It is raised before a load-more request is sent and lowered again when
     * that request fails.
     */
    private int pageSize = 15;
    private int pageNo = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, LearnRankingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_ranking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("学习排名");
        mRankingSegmentedGroup.setOnCheckedChangeListener(this);
        initList();
    }

    /**
     * The header is added before setAdapter, which older ListView versions require. This also
     * shifts every adapter position by one, which onItemClick accounts for. Checking the week
     * button first gives setClickType a period to pick when the refresh started here runs.
     */
    private void initList() {
        mRefreshPublicView.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefreshPublicView.setRefreshViewHolder(viewHolder);
        mListPublic.setOnItemClickListener(this);
        mListPublic.addHeaderView(getTopView());
        adapter = new ListViewDataAdapter<>(this);
        mListPublic.setAdapter(adapter);
        mRadioWeek.setChecked(true);
        mRefreshPublicView.beginRefreshing();
    }

    /**
     * Builds the 30dp header line whose text onCheckedChanged sets to describe when the selected
     * period's ranking is recalculated.
     */
    private View getTopView() {
        mTextListTop = new TextView(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DvViewUtil.dp2px(30));
        mTextListTop.setGravity(Gravity.CENTER_VERTICAL);
        mTextListTop.setLayoutParams(params);
        mTextListTop.setPadding((int) DvViewUtil.dp2px(15), 0, 0, 0);
        return mTextListTop;
    }

    /**
     * A refresh always restarts at page 1, and true selects the replacing tag so onDone clears the
     * old rows.
     */
    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        pageNo = 1;
        setClickType(true);
    }

    /**
     * Returning true accepts the load-more. For example, pageNo 1 becomes 2 here, and if the
     * request fails it goes back to 1.
     */
    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        pageNo += 1;
        setClickType(false);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view, so it is ignored and list row n maps to adapter item n -
        // 1.
        if (position > 0) {
            Ranking ranking = adapter.getItem(position - 1);
            PublicUserInfoActivity.start(this, ranking.getUserId());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The month text puts the current month, formatted as MM, before its recalculation note.
        // For the week, a fixed note is shown.
        switch (checkedId) {
            case R.id.radio_week:
                mTextListTop.setText("每周一重新计算排名");
                break;
            case R.id.radio_month:
                SimpleDateFormat format = new SimpleDateFormat("MM月");
                mTextListTop.setText(format.format(Calendar.getInstance().getTime()) + "  每月1号重新计算排名");
                break;
        }
        // Switching period reloads from the first page instead of mixing weekly and monthly rows.
        mRefreshPublicView.beginRefreshing();
    }

    private void setClickType(boolean type) {
        // If neither button is checked, no request is sent and the refresh indicator is left
        // running.
        switch (mRankingSegmentedGroup.getCheckedRadioButtonId()) {
            case R.id.radio_month:
                requestData(type ? MOUTH : MOUTH_MORE, Constants.getUrl("overview/top/month"));
                break;
            case R.id.radio_week:
                requestData(type ? WEEK : WEEK_MORE, Constants.getUrl("overview/top/week"));
                break;
        }
    }

    protected void requestData(String tag, String url) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        HttpProcess.doPost(params, tag, url, this);
    }

    @Override
    public ViewHolderBase<Ranking> createViewHolder() {
        return new RankingAdapter();
    }

    /**
     * Both indicators are ended because the tag alone does not say which one started the request.
     * The pageNo > 1 guard keeps the page number from dropping below 1.
     */
    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        mRefreshPublicView.endRefresh();
        mRefreshPublicView.endLoadingMore();
        if ((WEEK_MORE.equals(tag) || MOUTH_MORE.equals(tag)) && pageNo > 1) {
            pageNo -= 1;
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        try {
            mRefreshPublicView.endRefresh();
            mRefreshPublicView.endLoadingMore();
            if (HttpUtil.httpDataVerify(result)) {
                switch (tag) {
                    case MOUTH:
                    case WEEK:
                        // No break on purpose: a first-page tag clears the list and then falls
                        // through to the same parsing and appending as a further page.
                        adapter.getDataList().clear();
                    case MOUTH_MORE:
                    case WEEK_MORE:
                        ArrayList<Ranking> rankings = DvGsonUtil.getInstance()
                                .getList(HttpUtil.httpGetData(result)
                                        , new TypeToken<ArrayList<Ranking>>() {
                                        });
                        adapter.getDataList().addAll(rankings);
                        break;
                }
                // Runs only when verification passed. A thrown parse error skips it and leaves the
                // list as it was, apart from any clear already done.
                adapter.notifyDataSetChanged();
            } else if ((WEEK_MORE.equals(tag) || MOUTH_MORE.equals(tag)) && pageNo > 1) {
                pageNo -= 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One holder per list row, created through createViewHolder and filled by showData for each
     * Ranking.
     */
    public class RankingAdapter extends ViewHolderBase<Ranking> {

        /*排名*/
        @Bind(R.id.text_user_ranking)
        TextView mTextUserRanking;
        /*头像*/
        @Bind(R.id.image_user_head)
        CircleImageView mImageUserHead;
        /*名字*/
        @Bind(R.id.text_ranking_name)
        TextView mTextRankingName;
        /*学习时间*/
        @Bind(R.id.text_study_mint)
        TextView mTextStudyMint;
        /*进度条*/
        @Bind(R.id.progress_study_time)
        RoundCornerProgressBar mProgressStudyTime;
        @Bind(R.id.root_view)
        View root_view;

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            // The view is inflated with a null parent, and the fields are bound from this row's
            // own view.
            View view = layoutInflater.inflate(R.layout.adapter_ranking_item, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void showData(int position, Ranking ranking) {
            // The signed-in user's row gets a grey background and a 1dp avatar border. Other rows
            // reset to white with no border, because holders are reused.
            if (ranking.getUserId() == Constants.USER_ID) {
                root_view.setBackgroundColor(Color.argb(0xff, 228, 228, 228));
                mImageUserHead.setBorderWidth((int) DvViewUtil.dp2px(1));
                mImageUserHead.setBorderColor(getResources().getColor(R.color.btn_welcome_color));
            } else {
                root_view.setBackgroundColor(Color.argb(0xff, 255, 255, 255));
                mImageUserHead.setBorderWidth(0);
            }

            // The progress bar's maximum comes from MaxCount, updated only when a rank-1 row is
            // drawn. For example, if rank 1 has 120 minutes, a row with 60 minutes shows a
            // half-full bar. Rows drawn before any rank-1 row use the earlier value.
            if (ranking.getRank() == 1) {
                MaxCount = ranking.getTotalMinuts();
            }
            mProgressStudyTime.setMax(MaxCount);
            Image.load(LearnRankingActivity.this, "http://img.example/images/" + ranking.getAvatar(), mImageUserHead);
            Utils.setText(mTextRankingName, ranking.getName());
            // Ranks 1 to 3 use the highlight colour. Rank 0 also passes this test, but its number
            // is shown as "-" below.
            if (ranking.getRank() <= 3) {
                mTextUserRanking.setTextColor(LearnRankingActivity.this.getResources().getColor(R.color.color_user_rank));
            } else {
                mTextUserRanking.setTextColor(LearnRankingActivity.this.getResources().getColor(R.color.text_dynamic_time));
            }
            if (ranking.getRank() == 0) {
                Utils.setText(mTextUserRanking, "-");
            } else {
                Utils.setText(mTextUserRanking, ranking.getRank() + "");
            }
            Utils.setText(mTextStudyMint, ranking.getTotalMinuts() + "");
            mProgressStudyTime.setProgress(ranking.getTotalMinuts());
        }
    }
}
