/*
 * Shows the activities home screen: a header image for one highlighted activity, plus two lists of
 * featured (select) activities and group activities, all filled from one POST to the
 * "mainActivity/home" endpoint. requestData is the single way data is fetched; it runs from
 * onCreate, on every onResume and on pull-to-refresh. The reply comes back through the
 * SimpHttpListener callbacks, which stop the refresh spinner and, on a verified result, parse it
 * into activityAllBean and call setUI. setUI refills the backing lists that the adapters from
 * initList wrap, so initList must run before any reply can arrive. Clicks on the header, the
 * section titles and the rows open other screens using ids and types from the parsed data.
 */
package com.bratavia.ui.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ActivityAllBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.DateUtils;
import com.bratavia.utils.Image;
import com.bratavia.widgets.MyListView;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class ActivityActivity extends BaseActivity implements View.OnClickListener,SimpHttpListener<JSONObject>{

    /**
     * Selects the request in requestData and routes the reply in onDone, so both switches must use
     * this same constant.
     */
    private static final String MAINACTIVITY_HOME="MAINACTIVITY_HOME";


    /**
     * Filled by ButterKnife.bind in onCreate from the matching ids and set back to null on unbind,
     * which is why the callbacks check swipe_container for null.
     */
    @Bind(R.id.list_spheres_activity)   MyListView list_spheres_activity;
    @Bind(R.id.list_featured_activity)   MyListView list_featured_activity;
    @Bind(R.id.text_spheres_activity)   TextView text_spheres_activity;
    @Bind(R.id.text_featured_activity)   TextView text_featured_activity;
    @Bind(R.id.linear_activity)  LinearLayout linear_activity;
    @Bind(R.id.image_activity_header)  ImageView image_activity_header;
    @Bind(R.id.swipe_container)  SwipeRefreshLayout swipe_container;
    @Bind(R.id.linear_offline_activity)   LinearLayout linear_offline_activity;
    @Bind(R.id.linear_spheres_activity)   LinearLayout linear_spheres_activity;

    /**
     * Each adapter keeps a reference to its backing list below, so setUI changes those lists in
     * place with clear/addAll and never replaces them.
     */
    CommonAdapter<ActivityAllBean.JsonBean.SelectActivitiesBean>featuredActivityAdapter=null;
    CommonAdapter<ActivityAllBean.JsonBean.GroupActivitiesBean>spheresActivityAdapter = null;

    /**
     * Latest parsed home response; null until the first verified onDone, then replaced as a whole
     * on each later one.
     */
    private ActivityAllBean activityAllBean;

    ArrayList<ActivityAllBean.JsonBean.SelectActivitiesBean> featuredActivityDatas = new ArrayList<>();
    ArrayList<ActivityAllBean.JsonBean.GroupActivitiesBean> spheresActivityDatas = new ArrayList<>();

    /**
     * Starts the screen with no extras, because everything it shows comes from the network
     * request.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context,  ActivityActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initData, initList and setOnclick, since each of them touches
        // bound views.
        ButterKnife.bind(this);
        setActivityTitle("活动");
        initData();
        initList();
        setOnclick();
        // A fresh start also reaches onResume, which sends the same request again, so two home
        // requests go out on launch.
        requestData(MAINACTIVITY_HOME);
        initRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData(MAINACTIVITY_HOME);

    }

    private void initRefresh() {
        // The spinner cycles through these four system colours while a refresh is running.
        swipe_container.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // A pull gesture resends the same home request, and the spinner is stopped by whichever
        // callback arrives first.
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(MAINACTIVITY_HOME);
            }
        });
    }

    private void initData() {
        // Focus is moved to the outer layout, so it starts there rather than on a child such as
        // one of the lists.
        linear_activity.setFocusable(true);
        linear_activity.setFocusableInTouchMode(true);
        linear_activity.requestFocus();
    }

    private void setOnclick(){
        text_featured_activity.setOnClickListener(this);
        text_spheres_activity.setOnClickListener(this);
        image_activity_header.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The featured title opens the list screen with type 1, and the group title opens it with
        // type 2.
        switch (v.getId()){
            case R.id.text_featured_activity:
                FeaturedOrSpheresActivity.start(this,1);
                break;
            case R.id.text_spheres_activity:
                FeaturedOrSpheresActivity.start(this,2);
                break;
            case R.id.image_activity_header:
                // Reads the hot activity from the last loaded response. Its type 1 maps to detail
                // type 1 and any other value maps to 3; for example, type 2 becomes 3.
                if (activityAllBean == null)
                    break;
                int type = activityAllBean.getJson().getHotActivity().getType()==1?1:3;
                FeaturedOrSpheresActivityDetailActivity.start(this,activityAllBean.getJson().getHotActivity().getTypeId(),type);
                break;
        }
    }

    private void initList() {
        // Both adapters inflate the same row layout and fill the same view ids. They differ only
        // in where the city and the start time come from.
        featuredActivityAdapter = new CommonAdapter<ActivityAllBean.JsonBean.SelectActivitiesBean>(this,featuredActivityDatas, R.layout.adapter_activity_item) {
            @Override
            public void convert(ViewHolder helper, ActivityAllBean.JsonBean.SelectActivitiesBean item) {
                helper.setImageByUrl(R.id.image_cover,"http://api.demo-server.example/images/"+item.getCoverImage());
                // The enrolment count comes first, followed by a fixed suffix.
                helper.setText(R.id.text_enlist_user_count,item.getEnlistCount()+"已报名");
                helper.setText(R.id.text_featured_title,item.getTitle());
                // Only the first entry of the city list is shown, in the form province·city.
                helper.setText(R.id.text_city,item.getCityList().get(0).getProvince()+"·"+item.getCityList().get(0).getCity());
                // Featured rows display the start string from the server unchanged.
                helper.setText(R.id.text_course_begindate, item.getStartTimeStr());
                // The tag image shows only for phase 1; every other phase hides it, so each row
                // sets the tag state explicitly.
                if(item.getPhase()==1){
                    helper.setVivisble(R.id.image_select_tag);
                }else{
                    helper.setInVivisble(R.id.image_select_tag);
                }
            }
        };

        spheresActivityAdapter = new CommonAdapter<ActivityAllBean.JsonBean.GroupActivitiesBean>(this,spheresActivityDatas, R.layout.adapter_activity_item) {
            @Override
            public void convert(ViewHolder helper, ActivityAllBean.JsonBean.GroupActivitiesBean item) {
                helper.setImageByUrl(R.id.image_cover,"http://api.demo-server.example/images/"+item.getCoverImage());
                helper.setText(R.id.text_enlist_user_count,item.getEnlistCount()+"已报名");
                helper.setText(R.id.text_featured_title,item.getTitle());
                helper.setText(R.id.text_city,item.getProvince()+"·"+item.getCity());
                // Group rows format beginTime themselves. A value in the form yyyy-MM-dd 09:30:00
                // becomes MM/dd 09:30, followed by the weekday text that DateUtils.getWeekStr
                // returns for the parsed DAY_OF_WEEK.
                try {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    calendar.setTime(formatter.parse(item.getBeginTime()));
                    String str_week = DateUtils.getWeekStr(calendar.get(Calendar.DAY_OF_WEEK));
                    helper.setText(R.id.text_course_begindate, DvDateUtil.getTimeFromTemplate(item.getBeginTime(),"yyyy-MM-dd HH:mm:ss","MM/dd HH:mm")+" "+str_week);
                } catch (Exception e) {
                    helper.setText(R.id.text_course_begindate,DvDateUtil.getTimeFromTemplate(item.getBeginTime(),"yyyy-MM-dd HH:mm:ss","MM/dd HH:mm"));
                }
                if(item.getPhase()==1){
                    helper.setVivisble(R.id.image_select_tag);
                }else{
                    helper.setInVivisble(R.id.image_select_tag);
                }
            }
        };
        list_spheres_activity.setAdapter(spheresActivityAdapter);
        list_featured_activity.setAdapter(featuredActivityAdapter);
        list_featured_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same type mapping as the header (1 stays 1, anything else becomes 3)
                // and passes the item's typeId.
                int type = featuredActivityDatas.get(position).getType()==1?1:3;
                FeaturedOrSpheresActivityDetailActivity.start(ActivityActivity.this,featuredActivityDatas.get(position).getTypeId(),type);
            }
        });
        list_spheres_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Group rows always open the detail screen with type 2, passing the item's own id
                // instead of a typeId.
                FeaturedOrSpheresActivityDetailActivity.start(ActivityActivity.this,spheresActivityDatas.get(position).getId(),2);
            }
        });
    }

    @Override
    protected void requestData(String tag) {
        switch (tag) {
            case MAINACTIVITY_HOME:
                String url = Constants.getUrl("mainActivity/home");
                RequestParams params = new RequestParams();
                HttpProcess.doPost(params,tag,url,this);
                break;
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {
        if (swipe_container != null)
            swipe_container.setRefreshing(false);
    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        if (swipe_container != null)
            swipe_container.setRefreshing(false);
        // The body is parsed only when HttpUtil.httpDataVerify accepts it. Otherwise the server
        // message is shown through httpShowMsg and setUI is not called.
        if (HttpUtil.httpDataVerify(result)) {
            switch (tag) {
                case MAINACTIVITY_HOME:
                    // Gson maps the whole JSON reply onto ActivityAllBean.
                    activityAllBean = DvGsonUtil.getInstance().getEntity(ActivityAllBean.class, result.toString());
                    setUI();
                    break;
            }
        } else {
            HttpUtil.httpShowMsg(result);
        }
    }

    @Override
    public void onRequestFailed(String tag, HttpException error) {
        if (swipe_container != null)
            swipe_container.setRefreshing(false);
    }

    /**
     * Loads the header cover, then clears both backing lists so a reload replaces the rows instead
     * of appending to them. A section whose list is null or empty is set to GONE, and a section
     * with items is shown and its adapter notified.
     */
    private void setUI(){
        Image.load("http://api.demo-server.example/images/"+activityAllBean.getJson().getHotActivity().getCoverImage(),image_activity_header);
        featuredActivityDatas.clear();
        spheresActivityDatas.clear();
        if(activityAllBean.getJson().getSelectActivities()!=null&&activityAllBean.getJson().getSelectActivities().size()>0){
            linear_offline_activity.setVisibility(View.VISIBLE);
            featuredActivityDatas.addAll(activityAllBean.getJson().getSelectActivities());
            featuredActivityAdapter.notifyDataSetChanged();
        }else{
            linear_offline_activity.setVisibility(View.GONE);
        }
        if(activityAllBean.getJson().getGroupActivities()!=null&&activityAllBean.getJson().getGroupActivities().size()>0){
            linear_spheres_activity.setVisibility(View.VISIBLE);
            spheresActivityDatas.addAll(activityAllBean.getJson().getGroupActivities());
            spheresActivityAdapter.notifyDataSetChanged();
        }else{
            linear_spheres_activity.setVisibility(View.GONE);
        }
    }

}
