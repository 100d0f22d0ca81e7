/*
 * Shows a learner's study statistics in four modes (day, week, month and all time), chosen by
 * radio buttons in a list header. An OverViewPresenter fetches the data and answers through the
 * IOverView callbacks. overviewDays, overviewWeek and overviewMonth sort the periods by date and
 * build a horizontal bar chart. Selecting a bar fills the header figures and requests that
 * period's videos, which overviewVideos puts into the ListView. Each selection, and overviewAll,
 * also copies its figures into shareBean; the share menu reads it to build a card that a platform
 * icon renders to a PNG and shares. The header views must exist before loadData creates the
 * presenter, because every callback writes into them.
 */
package com.bratavia.ui.learn.overviewcourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bratavia.R;
import com.bratavia.entity.CourseOverviewShareBean;
import com.bratavia.entity.OverViewTop;
import com.bratavia.entity.OverViewVideo;
import com.bratavia.injector.components.IOverView;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.OverViewPresenter;
import com.bratavia.ui.adapter.OverViewVideoAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.utils.Image;
import com.bratavia.utils.ImageFileUtil;
import com.bratavia.utils.ObservableFactory;
import com.bratavia.utils.Utils;
import com.dv.List.ListViewDataAdapter;
import com.dv.List.ViewHolderBase;
import com.dv.List.ViewHolderCreator;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.Widgets.roundcornerprogressbar.RoundCornerProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class CourseOverviewActivity extends BaseActivity implements DvRefreshLayout.DvRefreshLayoutDelegate, View.OnClickListener, PopupWindow.OnDismissListener , IOverView, ViewHolderCreator<OverViewVideo.OverViewVideoItem> {
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefreshPublicView;
    @Bind(R.id.list_public)
    ListView mListPublic;
    private int lastSelctItem = 0;
    private LinearLayout layouttoimage;
    private LinearLayout layoutstudyday;
    private TextView textistoday;
    private TextView textoverviewtoday;
    private TextView textstudyday;
    private TextView textstudytotal;
    private TextView textstudycompletion;
    private TextView textstudytime;
    private View view;
    private RoundCornerProgressBar progressoverviewall;
    private boolean isThisWeek = true;
    private PopupWindow sharePop = null;
    private RadioGroup radiooverviewgroup;
    private RadioButton radiooverviewall;
    private RadioButton radiooverviewmonth;
    private RadioButton radiooverviewweek;
    private RadioButton radiooverviewday;
    private BarHorizontalScrollView mBarChart;
    /**
     * Every video request in this class passes pageNo, which is only ever set to 1, together with
     * pageSize 2000, so each list arrives as one page.
     */
    private int pageNo = 1;
    private int pageSize = 2000;
    private OverViewPresenter  overViewPresenter= null;
    private ListViewDataAdapter<OverViewVideo.OverViewVideoItem> adapter = null;
    /**
     * Created in CreateTopView and overwritten field by field on each bar selection and in
     * overviewAll. createSharePop reads it, so the share card shows whatever period was picked
     * last.
     */
    private CourseOverviewShareBean shareBean = null;
    private int shareTag;
    /**
     * The sorted day list kept by setOverViewDay. Bar ids equal positions in this list, and
     * checkID indexes it by position.
     */
    private List<OverViewTop.OverViewDay> overViewTop;
    public int width;
    public int height;
    public int x, y;
    public Bitmap bitmap;
    private ArrayList<OverViewTop.OverViewWeek> isThisWeekDatas;
    /**
     * The sorted week and month lists, kept by their setters so checkID can look items up by
     * position.
     */
    private ArrayList<OverViewTop.OverViewWeek>viewWeeks=null;
    private ArrayList<OverViewTop.OverViewMonth>viewMonths=null;
    /**
     * Kept by setOverViewAll because setOverViewTop reads it for the streak progress bar when the
     * all-time button is checked.
     */
    private OverViewTop.OverViewAll viewAll=null;
    private CircleImageView imageuserhead;
    ImageView imagebossappqrcode;
    LinearLayout linear_learn_day;
    TextView text_learn_days;

    /**
     * The layout must contain the refresh layout and list with the ids bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.view_refresh_list;
    }

    /**
     * Static launcher, so callers need no knowledge of the intent this screen expects.
     */
    public static void start(Context context){
        Intent starter = new Intent(context, CourseOverviewActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initList, because initList immediately uses
        // mRefreshPublicView and mListPublic.
        ButterKnife.bind(this);
        setActivityTitle("学习总览");
        initList();
    }

    /**
     * The header is added before setAdapter, which older ListView versions require. The adapter
     * takes this activity as its ViewHolderCreator, so rows come from createViewHolder. loadData
     * runs last, so the header fields are set before any presenter callback can touch them.
     */
    private void initList() {
        mRefreshPublicView.setDelegate(this);
        mListPublic.setPadding(0, 0, 0, 0);
        mListPublic.setBackgroundColor(getResources().getColor(R.color.white));
        mListPublic.setDividerHeight((int) DvViewUtil.dp2px(1));
        mListPublic.setDivider(getResources().getDrawable(android.R.drawable.divider_horizontal_bright));
        mListPublic.addHeaderView(CreateTopView());
        adapter = new ListViewDataAdapter<>(this);
        mListPublic.setAdapter(adapter);
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_course_overview, menu);
        return true;
    }

    /**
     * The share item builds a new popup each time, so the card reflects the current shareBean. The
     * window is dimmed to 0.5 alpha while it shows, and onDismiss puts it back to 1.0.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            case R.id.action_share:
                sharePop = createSharePop();
                sharePop.showAtLocation(actionBar, Gravity.CENTER, 0, 0);
                Utils.backgroundAlpha(this, 0.5f);
                b = true;
                break;

            default:
                b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    /**
     * Only defers to the base class; nothing is reloaded on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The header is inflated without a parent and later handed to addHeaderView. The study-day
     * row, the progress bar and the learn-day row start hidden; setOverViewTop shows them
     * according to the checked mode.
     */
    private View CreateTopView() {
       view = getLayoutInflater().inflate(R.layout.view_course_overview_top, null);
        progressoverviewall = (RoundCornerProgressBar)view.findViewById(R.id.progress_overview_all);
        layoutstudyday = (LinearLayout)view.findViewById(R.id.layout_study_day);
       textstudyday = (TextView)view.findViewById(R.id.text_study_day);
       textistoday = (TextView)view.findViewById(R.id.text_is_today);
       mBarChart = (BarHorizontalScrollView)view.findViewById(R.id.barchart);
       textstudytotal = (TextView)view.findViewById(R.id.text_study_right);
       textstudycompletion = (TextView)view.findViewById(R.id.text_study_completion);
       textstudytime = (TextView)view.findViewById(R.id.text_study_time);
       textoverviewtoday = (TextView)view.findViewById(R.id.text_overview_today);
       text_learn_days=(TextView)view.findViewById(R.id.text_learn_days);
       linear_learn_day=(LinearLayout)view.findViewById(R.id.linear_learn_day);
       radiooverviewgroup = (RadioGroup)view.findViewById(R.id.radio_overview_group);
       radiooverviewall = (RadioButton)view.findViewById(R.id.radio_overview_all);
       radiooverviewmonth = (RadioButton)view.findViewById(R.id.radio_overview_month);
       radiooverviewweek = (RadioButton)view.findViewById(R.id.radio_overview_week);
       radiooverviewday = (RadioButton)view.findViewById(R.id.radio_overview_day);
        // Click listeners are used instead of a checked-change listener, so tapping the already
        // checked button also reloads its mode.
        radiooverviewall.setOnClickListener(this);
        radiooverviewmonth.setOnClickListener(this);
        radiooverviewweek.setOnClickListener(this);
        radiooverviewday.setOnClickListener(this);
        layoutstudyday.setVisibility(View.GONE);
        progressoverviewall.setVisibility(View.GONE);
        linear_learn_day.setVisibility(View.GONE);
        // shareBean is created here, so it is never null once the header exists, even before any
        // data arrives.
        shareBean=new CourseOverviewShareBean();
        return view;
    }

    /**
     * A new presenter is created here, and the first request is for day data.
     */
    private void loadData() {
        overViewPresenter=new OverViewPresenter(this);
        isThisWeek = true;
        overViewPresenter.getOverViewDay();
    }

    /**
     * A pull to refresh only resets pageNo; no request is started from here.
     */
    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        pageNo = 1;
    }

    /**
     * Returning false declines loading more; all items arrive in one page.
     */
    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        return false;
    }

    /**
     * Only the month mode refetches its periods here; the other checked buttons do nothing.
     */
    public void checkIDForRefresh() {
        switch (radiooverviewgroup.getCheckedRadioButtonId()) {
            case R.id.radio_overview_month:
                    overViewPresenter.getOverViewMonths();
                break;
        }
    }

    /**
     * Re-applies the figures of the item at _Position in the currently checked mode, then requests
     * that period's videos. _Position must be a valid index into that mode's list, because get is
     * called before the null test on the element.
     */
    public void checkID(int _Position) {
        switch (radiooverviewgroup.getCheckedRadioButtonId()) {
            case R.id.radio_overview_day:
                if (overViewTop!=null&&overViewTop.get(_Position)!=null) {
                    OverViewTop.OverViewDay overViewBean=overViewTop.get(_Position);
                    // In day mode, the index size() - 4 is labelled as today. For example, with 10
                    // days in the list, index 6 gets the today title and label. Study days are
                    // passed as 0 because setOverViewTop hides that row in day mode.
                    setOverViewTop(String.format(_Position == overViewTop.size() - 4?"今天(%s)累计学习": "%s累计学习",
                            Utils.getTime(overViewBean.getCreateTime())),
                            overViewBean.getTotalMinuts(),
                            overViewBean.getFinishCounts(),
                            overViewBean.getGraduateCounts(),
                    0);
                    Utils.setText(textistoday,_Position == overViewTop.size() - 4 ? "今天":Utils.getTime(overViewBean.getCreateTime()));
                    overViewPresenter.getOverViewDayVideo(overViewBean.getCreateTime(), pageNo, pageSize);
                }
                break;
            case R.id.radio_overview_week:
                if (viewWeeks!=null&&viewWeeks.get(_Position)!=null) {
                    OverViewTop.OverViewWeek viewWeek=viewWeeks.get(_Position);
                setOverViewTop(String.format("本周(%s-%s)累计学习", Utils.getTime(viewWeek.getBeginDate()),
                        Utils.getTime(viewWeek.getEndDate()))
                        , viewWeek.getTotalMinuts()
                        , viewWeek.getFinishCounts(),
                        viewWeek.getGraduateCounts(),
                        viewWeek.getStudyDays());
                    // For weeks and months, index 0 is labelled as the current period; any other
                    // index shows its date range or month.
                    Utils.setText(textistoday,_Position == 0 ? "本周":
                            Utils.getTime(viewWeek.getBeginDate()) + "-" + Utils.getTime(viewWeek.getEndDate()));
                overViewPresenter.getOverViewWeekVideo(viewWeek.getBeginDate(),
                        viewWeek.getEndDate(), pageNo, pageSize);
                }
                break;
            case R.id.radio_overview_month:
                if (viewMonths!=null&&viewMonths.get(_Position)!=null) {
                    OverViewTop.OverViewMonth viewMonth=viewMonths.get(_Position);;
                    setOverViewTop(String.format("本月(%s)累计学习", Utils.getMouth(viewMonth.getMonth())),
                            viewMonth.getTotalMinuts(),
                            viewMonth.getFinishCounts(),
                            viewMonth.getGraduateCounts(),
                            viewMonth.getStudyDays());
                    Utils.setText(textistoday,_Position == 0 ? "本月" : Utils.getMouth(viewMonth.getMonth()));
                overViewPresenter.getOverViewMonthVideo(viewMonth.getMonth(), pageNo, pageSize);
                }
                break;
        }
    }

    /**
     * The card's TextViews are new locals that shadow the header fields of the same names, so the
     * header is left untouched. layouttoimage keeps the card area that doubleClick later captures
     * as a bitmap.
     */
    private PopupWindow createSharePop() {
        View view = getLayoutInflater().inflate(R.layout.pop_course_overview_share, null);
        layouttoimage = (LinearLayout)view.findViewById(R.id. layout_to_image);
        ImageView image_share_weibo = (ImageView) view.findViewById(R.id.image_share_weibo);
        ImageView image_share_wechat_menets = (ImageView) view.findViewById(R.id.image_share_wechat_menets);
        ImageView image_share_wechat = (ImageView) view.findViewById(R.id.image_share_wechat);
        ImageView image_share_qq = (ImageView) view.findViewById(R.id.image_share_qq);
        ImageView image_share_qzone = (ImageView) view.findViewById(R.id.image_share_qzone);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_study_page_top);
        imagebossappqrcode = (ImageView) view.findViewById(R.id.image_boss_app_qrcode);
        TextView textusername = (TextView) view.findViewById(R.id.text_user_name);
        imageuserhead = (CircleImageView) view.findViewById(R.id.image_user_head);
        TextView textstudytotal = (TextView) view.findViewById(R.id.text_study_right);
        TextView textstudycompletion = (TextView) view.findViewById(R.id.text_study_completion);
        TextView textstudyfinish = (TextView) view.findViewById(R.id.text_study_finish);
        TextView textstudytime = (TextView) view.findViewById(R.id.text_study_time);
        TextView text_learn_title=(TextView)view.findViewById(R.id.text_learn_title);
        // Units on the card are drawn in white, unlike the header.
        if (shareBean!=null)
        {
            text_learn_title.setText(shareBean.getTitle());
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(""+shareBean.getTotalMinuts())
                    .append(Utils.getBigText("分钟", (int) DvViewUtil.sp2px(12), getResources().getColor(R.color.white)
                  ));
            textstudytime.setText(stringBuilder);
            textstudytime.setMovementMethod(LinkMovementMethod.getInstance());
            // The card maps its views differently from the header. Here text_study_finish shows
            // finish counts, text_study_completion shows graduate counts, and text_study_right
            // shows study days.
            settextWithSmall(textstudyfinish, ""+shareBean.getFinishCounts(), 12, "课程",getResources().getColor(R.color.white));
            settextWithSmall(textstudycompletion, ""+shareBean.getGraduateCounts(), 12, "课程",getResources().getColor(R.color.white));
            settextWithSmall(textstudytotal, ""+shareBean.getStudyDays(), 12, " 天",getResources().getColor(R.color.white));
        }
        // The avatar URL is a fixed prefix joined with the current user's avatar value from
        // UserMode; the name comes from the same user.
        Image.load("http://api.example/images/"+UserMode.getInstance().getUser().getAvatar(),imageuserhead);
        textusername.setText(UserMode.getInstance().getUser().getName());
        image_share_weibo.setOnClickListener(this);
        image_share_wechat_menets.setOnClickListener(this);
        image_share_wechat.setOnClickListener(this);
        image_share_qq.setOnClickListener(this);
        image_share_qzone.setOnClickListener(this);
        // The popup is 300 dp wide. Outside touch, focus and a background drawable together let a
        // tap outside close it, and that close fires onDismiss.
        PopupWindow sharePop = new PopupWindow(view, (int) DvViewUtil.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePop.setOutsideTouchable(true);
        sharePop.setOnDismissListener(this);
        sharePop.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_pop_bg));
        sharePop.setFocusable(true);
        return sharePop;
    }

    /**
     * Leaves the number plain and passes only the unit through Utils.getBigText, with a dp size
     * converted to pixels. settextWithBig is its mirror.
     */
    private void settextWithSmall(final TextView textView, final String bigStr, final int size, final String small, final int color) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(bigStr);
            builder.append(Utils.getBigText(small, (int) DvViewUtil.dp2px(size), color));
            textView.setText(builder);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * The click is not handled directly. doubleClick runs inside the subscriber each time the
     * observable from ObservableFactory.getBufferedObservable emits.
     */
    @Override
    public void onClick(final View v) {
        ObservableFactory.getBufferedObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                doubleClick(v);
            }

        });
    }

    /**
     * The five share cases differ only in the ShareSDK platform. Each one turns on the drawing
     * cache of layouttoimage, takes its bitmap, and saves it to the same file in the external
     * storage root, overwriting the last one. If saveBitmap returns a non-empty path it shares
     * that path; otherwise it shows a toast. The cache is turned off again on both the success
     * path and the exception path.
     */
    private void doubleClick(View v) {
        Bitmap bitmap = null;
        switch (v.getId()) {
              case  R.id.image_share_wechat:
                  layouttoimage.setDrawingCacheEnabled(true);
                  bitmap = layouttoimage.getDrawingCache();
                  try {
                      String path = ImageFileUtil.saveBitmap(bitmap, new File(Environment.getExternalStorageDirectory(), "SHARE_MY_LEARE.png"));
                      if (!TextUtils.isEmpty(path)) {
                          new PublicShare(this).shareImage(ShareSDK.getPlatform(this, Wechat.NAME), path, null);
                      } else
                          DvToastUtil.showToast(this, "图片获取失败");
                      layouttoimage.setDrawingCacheEnabled(false);
                  }catch (Exception e)
                  {
                      e.printStackTrace();
                      layouttoimage.setDrawingCacheEnabled(false);
                      DvToastUtil.showToast(this, "分享失败");
                  }
                  break;
            case  R.id.image_share_wechat_menets:
                  layouttoimage.setDrawingCacheEnabled(true);
                  bitmap = layouttoimage.getDrawingCache();
                  try {
                      String path = ImageFileUtil.saveBitmap(bitmap, new File(Environment.getExternalStorageDirectory(), "SHARE_MY_LEARE.png"));
                      if (!TextUtils.isEmpty(path)) {
                          new PublicShare(this).shareImage(ShareSDK.getPlatform(this, WechatMoments.NAME), path, null);
                      } else
                          DvToastUtil.showToast(this, "图片获取失败");
                      layouttoimage.setDrawingCacheEnabled(false);
                  }catch (Exception e)
                  {
                      e.printStackTrace();
                      layouttoimage.setDrawingCacheEnabled(false);
                      DvToastUtil.showToast(this, "分享失败");
                  }
                break;
            case  R.id.image_share_qq:
                  layouttoimage.setDrawingCacheEnabled(true);
                  bitmap = layouttoimage.getDrawingCache();
                  try {
                      String path = ImageFileUtil.saveBitmap(bitmap, new File(Environment.getExternalStorageDirectory(), "SHARE_MY_LEARE.png"));
                      if (!TextUtils.isEmpty(path)) {
                          new PublicShare(this).shareImage(ShareSDK.getPlatform(this, QQ.NAME), path, null);
                      } else
                          DvToastUtil.showToast(this, "图片获取失败");
                      layouttoimage.setDrawingCacheEnabled(false);
                  }catch (Exception e)
                  {
                      e.printStackTrace();
                      layouttoimage.setDrawingCacheEnabled(false);
                      DvToastUtil.showToast(this, "分享失败");
                  }
                break;
            case  R.id.image_share_qzone:
                  layouttoimage.setDrawingCacheEnabled(true);
                  bitmap = layouttoimage.getDrawingCache();
                  try {
                      String path = ImageFileUtil.saveBitmap(bitmap, new File(Environment.getExternalStorageDirectory(), "SHARE_MY_LEARE.png"));
                      if (!TextUtils.isEmpty(path)) {
                          new PublicShare(this).shareImage(ShareSDK.getPlatform(this, QZone.NAME), path, null);
                      } else
                          DvToastUtil.showToast(this, "图片获取失败");
                      layouttoimage.setDrawingCacheEnabled(false);
                  }catch (Exception e)
                  {
                      e.printStackTrace();
                      layouttoimage.setDrawingCacheEnabled(false);
                      DvToastUtil.showToast(this, "分享失败");
                  }
                break;
            case  R.id.image_share_weibo:
                  layouttoimage.setDrawingCacheEnabled(true);
                  bitmap = layouttoimage.getDrawingCache();
                  try {
                      String path = ImageFileUtil.saveBitmap(bitmap, new File(Environment.getExternalStorageDirectory(), "SHARE_MY_LEARE.png"));
                      if (!TextUtils.isEmpty(path)) {
                          new PublicShare(this).shareImage(ShareSDK.getPlatform(this, SinaWeibo.NAME), path, null);
                      } else
                          DvToastUtil.showToast(this, "图片获取失败");
                      layouttoimage.setDrawingCacheEnabled(false);
                  }catch (Exception e)
                  {
                      e.printStackTrace();
                      layouttoimage.setDrawingCacheEnabled(false);
                      DvToastUtil.showToast(this, "分享失败");
                  }
                  break;
            // The radio cases set the period label, show or hide the bar chart, request the new
            // mode's data and empty the video list. The all-time mode hides the chart, since it
            // has no periods to plot.
            case  R.id.radio_overview_day:
                textistoday.setText("今日");
                mBarChart.setVisibility(View.VISIBLE);
                overViewPresenter.getOverViewDay();
                 cleanData();
                break;
            case  R.id.radio_overview_week:
                textistoday.setText("本周");
                mBarChart.setVisibility(View.VISIBLE);
                overViewPresenter.getOverViewWeek();
                 cleanData();
                break;
            case  R.id.radio_overview_month:
                textistoday.setText("本月");
                mBarChart.setVisibility(View.VISIBLE);
                overViewPresenter.getOverViewMonths();
                 cleanData();
                break;
            case  R.id.radio_overview_all:
                textistoday.setText("");
                overViewPresenter.getOverView();
                mBarChart.setVisibility(View.GONE);
                cleanData();
                break;
        }
    }

    /**
     * Empties the video list shown under the header and tells the ListView to redraw.
     */
    private void cleanData() {
        lastSelctItem = 0;
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();

    }

    /**
     * Undoes the 0.5 dimming applied when the share popup opened.
     */
    @Override
    public void onDismiss() {
        Utils.backgroundAlpha(this, 1.0f);
    }

    /**
     * Builds one bar per day. The value is the minutes, the text is the createTime string, the id
     * is the list index and the data is the day object. Ids therefore match positions in
     * overViewTop. The bars are cleared first, so a reload replaces rather than appends.
     */
    private void setOverViewDay(List<OverViewTop.OverViewDay> overViewTop) {
        this.overViewTop = overViewTop;
        mBarChart.clearBar();
        for (int i = 0; i < overViewTop.size(); i++) {
            OverViewTop.OverViewDay overViewDay = overViewTop.get(i);
            int totalMinuts = overViewDay.getTotalMinuts();
            BarHorizontalScrollView.BarBean barBean = new BarHorizontalScrollView.BarBean();
            barBean.setSelected(false);
            barBean.setValue(totalMinuts);
            barBean.setText(overViewDay.getCreateTime());
            barBean.setId(i);
            barBean.setData(overViewDay);
            mBarChart.addBarValue(barBean);
        }
        // A selection first requests that day's videos with pageNo 1, then updates the header. If
        // a date fails to parse, the request has already been sent, but the header and shareBean
        // stay unchanged.
        mBarChart.setBarSelectLintener(new BarHorizontalScrollView.BarSelectLintener() {
            @Override
            public void onSelected(BarHorizontalScrollView.BarBean barBean) {
               Object data= barBean.getData();
                if (data instanceof OverViewTop.OverViewDay) {
                    OverViewTop.OverViewDay viewBean = (OverViewTop.OverViewDay) data;
                    pageNo = 1;
                    overViewPresenter.getOverViewDayVideo(viewBean.getCreateTime(), pageNo, pageSize);
                    SimpleDateFormat fomart = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date serverTime = fomart.parse(viewBean.getCreateTime());
                        // Today is formatted and parsed back, so both dates are midnight values
                        // and compareTo is 0 exactly when the strings name the same day.
                        Date locatTime = fomart.parse(fomart.format(new Date()));
                        String title;
                        if (locatTime.compareTo(serverTime) == 0) {
                            title = String.format("今天(%s)累计学习", Utils.getTime(viewBean.getCreateTime()));
                            textistoday.setText("今天");
                        } else {
                            title = String.format("%s累计学习", Utils.getTime(viewBean.getCreateTime()));
                            textistoday.setText(Utils.getTime(viewBean.getCreateTime()));
                        }
                        setOverViewTop(title,
                                viewBean.getTotalMinuts(),
                                viewBean.getFinishCounts(),
                                viewBean.getGraduateCounts(),
                                0);
                        shareBean.setFinishCounts(viewBean.getFinishCounts());
                        shareBean.setGraduateCounts(viewBean.getGraduateCounts());
                        shareBean.setTotalMinuts(viewBean.getTotalMinuts());
                        // A single day counts as one study day when any minutes were logged. For
                        // example, 25 minutes gives 1 and 0 minutes gives 0.
                        shareBean.setStudyDays(viewBean.getTotalMinuts()>0?1:0);
                        shareBean.setTitle(title);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The centering runs 100 ms later on the chart's message queue, after the bars added
        // above. It centers the bar whose id getMaxBarBeanId returns.
        mBarChart.postDelayed(new Runnable() {
            public void run () {
                mBarChart.makeViewCenter(mBarChart.getMaxBarBeanId());
            }
        }, 100L);

    }


    /**
     * Works like setOverViewDay, but each bar's text is the begin and end dates joined by a space,
     * and its data is the week object.
     */
    private void setOverViewWeek(ArrayList<OverViewTop.OverViewWeek> viewWeeks) {
        this.viewWeeks=viewWeeks;
        mBarChart.clearBar();
        for (int i = 0; i < viewWeeks.size(); i++) {
            OverViewTop.OverViewWeek overViewWeek = viewWeeks.get(i);
            int totalMinuts = overViewWeek.getTotalMinuts();
            BarHorizontalScrollView.BarBean barBean = new BarHorizontalScrollView.BarBean();
            barBean.setSelected(false);
            barBean.setValue(totalMinuts);
            barBean.setText(overViewWeek.getBeginDate() + " " + overViewWeek.getEndDate());
            barBean.setId(i);
            barBean.setData(overViewWeek);
            mBarChart.addBarValue(barBean);
        }
        mBarChart.setBarSelectLintener(new BarHorizontalScrollView.BarSelectLintener() {
            @Override
            public void onSelected(BarHorizontalScrollView.BarBean barBean) {
                // The raw bar text is shown first and replaced below once both dates parse. On a
                // parse failure, it stays.
                textistoday.setText(barBean.getText());
               Object data= barBean.getData();
                if (data instanceof OverViewTop.OverViewWeek) {
                    OverViewTop.OverViewWeek overViewWeek = (OverViewTop.OverViewWeek) data;
                    pageNo = 1;
                    overViewPresenter.getOverViewWeekVideo(overViewWeek.getBeginDate(), overViewWeek.getEndDate(), pageNo, pageSize);
                    SimpleDateFormat fomart = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date serverBeginTime = fomart.parse(overViewWeek.getBeginDate());
                        Date serverEndTime = fomart.parse(overViewWeek.getEndDate());
                        Date locatTime = fomart.parse(fomart.format(new Date()));
                        String title;
                        // The week counts as the current week when today falls between its begin
                        // and end dates, both ends included.
                        if (locatTime.compareTo(serverBeginTime) >= 0 && locatTime.compareTo(serverEndTime) <= 0) {
                            title = String.format("本周(%s - %s)累计学习", Utils.getTime(overViewWeek.getBeginDate()), Utils.getTime(overViewWeek.getEndDate()));
                            textistoday.setText("本周");
                        } else {
                            title = String.format("%s - %s累计学习", Utils.getTime(overViewWeek.getBeginDate()), Utils.getTime(overViewWeek.getEndDate()));
                            textistoday.setText(String.format("%s - %s", Utils.getTime(overViewWeek.getBeginDate()), Utils.getTime(overViewWeek.getEndDate())));
                        }
                        setOverViewTop(title,
                                overViewWeek.getTotalMinuts(),
                                overViewWeek.getFinishCounts(),
                                overViewWeek.getGraduateCounts(),
                                overViewWeek.getStudyDays());
                        shareBean.setStudyDays(overViewWeek.getStudyDays());
                        shareBean.setTotalMinuts(overViewWeek.getTotalMinuts());
                        shareBean.setGraduateCounts(overViewWeek.getGraduateCounts());
                        shareBean.setFinishCounts(overViewWeek.getFinishCounts());
                        shareBean.setTitle(title);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
        mBarChart.postDelayed(new Runnable() {
            public void run () {
                mBarChart.makeViewCenter(mBarChart.getMaxBarBeanId());
            }
        }, 100L);

    }
    /**
     * Works like setOverViewDay, with each bar labelled by the month string and holding the month
     * object.
     */
    private void setOverViewMouths(ArrayList<OverViewTop.OverViewMonth> viewMonths) {
        this.viewMonths=viewMonths;
        mBarChart.clearBar();
        for (int i = 0; i < viewMonths.size(); i++) {
            OverViewTop.OverViewMonth overViewMonth=viewMonths.get(i);
            int totalMinuts = overViewMonth.getTotalMinuts();
            BarHorizontalScrollView.BarBean barBean = new BarHorizontalScrollView.BarBean();
            barBean.setSelected(false);
            barBean.setValue(totalMinuts);
            barBean.setText(overViewMonth.getMonth() + "");
            barBean.setId(i);
            barBean.setData(overViewMonth);
            mBarChart.addBarValue(barBean);
        }
        mBarChart.setBarSelectLintener(new BarHorizontalScrollView.BarSelectLintener() {
            @Override
            public void onSelected(BarHorizontalScrollView.BarBean barBean) {
                textistoday.setText(barBean.getText());
                Object data=barBean.getData();
                if ( data instanceof OverViewTop.OverViewMonth){
                    OverViewTop.OverViewMonth viewMonth=(OverViewTop.OverViewMonth)data;
                    pageNo = 1;
                    overViewPresenter.getOverViewMonthVideo(viewMonth.getMonth(), pageNo, pageSize);
                    // With the yyyy-MM pattern, both dates fall on the first of their month, so
                    // compareTo is 0 for any day within the same month.
                    SimpleDateFormat fomart = new SimpleDateFormat("yyyy-MM");
                    try {
                        Date serverTime = fomart.parse(viewMonth.getMonth());
                        Date locatTime = fomart.parse(fomart.format(new Date()));
                        String title;
                        if (locatTime.compareTo(serverTime) == 0) {
                            title = String.format("本月(%s)累计学习", Utils.getMouth(viewMonth.getMonth()));
                            textistoday.setText("本月");
                        } else {
                            title = String.format("%s累计学习", Utils.getMouth(viewMonth.getMonth()));
                            textistoday.setText(Utils.getMouth(viewMonth.getMonth()));
                        }
                        setOverViewTop(title,
                                viewMonth.getTotalMinuts(),
                                viewMonth.getFinishCounts(),
                                viewMonth.getGraduateCounts(),
                                viewMonth.getStudyDays());
                        shareBean.setStudyDays(viewMonth.getStudyDays());
                        shareBean.setTotalMinuts(viewMonth.getTotalMinuts());
                        shareBean.setGraduateCounts(viewMonth.getGraduateCounts());
                        shareBean.setFinishCounts(viewMonth.getFinishCounts());
                        shareBean.setTitle(title);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
        mBarChart.postDelayed(new Runnable() {
            public void run () {
                mBarChart.makeViewCenter(mBarChart.getMaxBarBeanId());
            }
        }, 100L);

    }
    /**
     * viewAll is stored before setOverViewTop runs, because that method reads it for the streak
     * bar. The all-time video list is requested with no date bounds.
     */
    private void setOverViewAll(OverViewTop.OverViewAll viewAll) {
        this.viewAll=viewAll;
        pageNo = 1;
        overViewPresenter.getOverViewVideo( pageNo, pageSize);
        setOverViewTop("已在BossApp累计学习",viewAll.getTotalMinuts()
                , viewAll.getFinishCounts(), viewAll.getGraduateCounts(),
                viewAll.getStudyDays());
    }
    /**
     * Fills the header. The minutes get a plain number and a smaller unit; finish and graduate
     * counts go to text_study_completion and text_study_right. The study-day row is hidden in day
     * mode. In all-time mode the progress bar shows continueNow out of continueMax: for example, 3
     * and 7 give a bar at 3 of 7 and the text "3天/7天".
     */
    private void setOverViewTop(String tady,int totalMinuts,int FinishCounts,int graduateCounts,int studyDay){
        Utils.setText(textoverviewtoday, tady);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(""+totalMinuts)
                     .append(Utils.getBigText(" 分钟", (int) DvViewUtil.sp2px(12), getResources().getColor(R.color.text_dynamic_content)
                    ));
        textstudytime.setText(stringBuilder);
        textstudytime.setMovementMethod(LinkMovementMethod.getInstance());
        settextWithBig(textstudycompletion,""+FinishCounts,16," 课程",getResources().getColor(R.color.text_dynamic_content));
        settextWithBig(textstudytotal,""+graduateCounts,16," 课程",getResources().getColor(R.color.text_dynamic_content));
        if (radiooverviewgroup.getCheckedRadioButtonId()==R.id.radio_overview_day) {
            layoutstudyday.setVisibility(View.GONE);
        }else {
            layoutstudyday.setVisibility(View.VISIBLE);
            settextWithBig(textstudyday,""+studyDay,16," 天",getResources().getColor(R.color.text_dynamic_content));
        }
            if (radiooverviewgroup.getCheckedRadioButtonId()==R.id.radio_overview_all){
                linear_learn_day.setVisibility(View.VISIBLE);
                progressoverviewall.setVisibility(View.VISIBLE);
                progressoverviewall.setMax(viewAll.getContinueMax());
                progressoverviewall.setProgress(viewAll.getContinueNow());
                text_learn_days.setText(viewAll.getContinueNow()+"天"+"/"+viewAll.getContinueMax()+"天");
            }else {
                linear_learn_day.setVisibility(View.GONE);
                progressoverviewall.setVisibility(View.GONE);
            }
    }
    /**
     * Styles the number through Utils.getBigText and appends the unit plain, the reverse of
     * settextWithSmall.
     */
    private void settextWithBig(final TextView textView, final String bigStr, final int size, final String small, final int color) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(Utils.getBigText(bigStr, (int) DvViewUtil.dp2px(size), color
        )).append(small);
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Replaces the whole list with the new items each time; a null response leaves the list empty.
     */
    @Override
    public void overviewVideos(OverViewVideo viewVideo) {
        adapter.getDataList().clear();
        if (viewVideo!=null&&viewVideo!=null){
            adapter.getDataList().addAll(viewVideo.getDatas());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A null or empty response is ignored, and the previous chart stays. Otherwise the days are
     * sorted oldest first by createTime, parsed as yyyy-MM-dd, so the newest day gets the highest
     * bar id. The sorted copy goes into a new ArrayList for setOverViewDay.
     */
    @Override
    public void overviewDays(ArrayList<OverViewTop.OverViewDay> viewDays) {
        if (viewDays!=null&&!viewDays.isEmpty()){
            OverViewTop.OverViewDay[] overArrays=new OverViewTop.OverViewDay[viewDays.size()];
            viewDays.toArray(overArrays);
            Arrays.sort(overArrays, new Comparator<OverViewTop.OverViewDay>() {
                @Override
                public int compare(OverViewTop.OverViewDay t0, OverViewTop.OverViewDay t1) {
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    int i = 0;
                    try {
                        long time1 = fmt.parse(t0.getCreateTime()).getTime();
                        long time2 = fmt.parse(t1.getCreateTime()).getTime();
                        i = (time1 >= time2) ? 1 : -1;
                    } catch (ParseException e) {
                    }
                    return i;
                }
            });
            setOverViewDay(new ArrayList<OverViewTop.OverViewDay>(Arrays.asList(overArrays)));
        }
    }

    /**
     * Sorts weeks oldest first by their begin date before building the chart; a null or empty list
     * is ignored.
     */
    @Override
    public void overviewWeek(ArrayList<OverViewTop.OverViewWeek> viewWeeks) {
        if (viewWeeks!=null&&!viewWeeks.isEmpty()){
            OverViewTop.OverViewWeek[] overArrays=new OverViewTop.OverViewWeek[viewWeeks.size()];
            viewWeeks.toArray(overArrays);
            Arrays.sort(overArrays, new Comparator<OverViewTop.OverViewWeek>() {
                @Override
                public int compare(OverViewTop.OverViewWeek t0, OverViewTop.OverViewWeek t1) {
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    int i = 0;
                    try {
                        long time1 = fmt.parse(t0.getBeginDate()).getTime();
                        long time2 = fmt.parse(t1.getBeginDate()).getTime();
                        i = (time1 >= time2) ? 1 : -1;
                    } catch (ParseException e) {
                    }
                    return i;
                }
            });
            setOverViewWeek(new ArrayList<OverViewTop.OverViewWeek>(Arrays.asList(overArrays)));
        }
    }


    /**
     * Sorts months oldest first, parsing them as yyyy-MM; a null or empty list is ignored.
     */
    @Override
    public void overviewMonth(ArrayList<OverViewTop.OverViewMonth> viewMonths) {
        if (viewMonths!=null&&!viewMonths.isEmpty()){
            OverViewTop.OverViewMonth[] overArrays=new OverViewTop.OverViewMonth[viewMonths.size()];
            viewMonths.toArray(overArrays);
            Arrays.sort(overArrays, new Comparator<OverViewTop.OverViewMonth>() {
                @Override
                public int compare(OverViewTop.OverViewMonth t0, OverViewTop.OverViewMonth t1) {
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                    int i = 0;
                    try {
                        long time1 = fmt.parse(t0.getMonth()).getTime();
                        long time2 = fmt.parse(t1.getMonth()).getTime();
                        i = (time1 >= time2) ? 1 : -1;
                    } catch (ParseException e) {
                    }
                    return i;
                }
            });
            setOverViewMouths(new ArrayList<OverViewTop.OverViewMonth>(Arrays.asList(overArrays)));
        }
    }


    /**
     * Renders the all-time totals, then copies them into shareBean with a fixed title, so the
     * share card matches the header.
     */
    @Override
    public void overviewAll(OverViewTop.OverViewAll viewAll) {
        if (viewAll!=null) {
            setOverViewAll(viewAll);
            shareBean.setStudyDays(viewAll.getStudyDays());
            shareBean.setTotalMinuts(viewAll.getTotalMinuts());
            shareBean.setGraduateCounts(viewAll.getGraduateCounts());
            shareBean.setFinishCounts(viewAll.getFinishCounts());
            shareBean.setTitle("已在BossApp累计学习");
        }
    }

    /**
     * The presenter reference is dropped after the base class handles back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (overViewPresenter!=null)
        {
            overViewPresenter=null;
        }
    }

    /**
     * Called by the ListViewDataAdapter for each row holder it needs; every row uses an
     * OverViewVideoAdapter.
     */
    @Override
    public ViewHolderBase<OverViewVideo.OverViewVideoItem> createViewHolder() {
        return new OverViewVideoAdapter(this);
    }
}
