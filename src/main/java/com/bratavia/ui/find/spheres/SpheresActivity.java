/*
 * Builds a screen that groups circles into six sections, each made of a container, a header text
 * and a list, and fills them from one server response. The order in onCreate matters: views are
 * bound first, then the six adapters and item-click handlers are attached to their data lists, and
 * only then is the "group/list2" request posted. The response comes back through onDone, which
 * splits the returned array by GroupTypeEnum and refills the matching data list in place. Each
 * section's list, adapter and click handler all share that one ArrayList, so the list must stay
 * the same instance. Headers open a per-kind list screen, and the create-group row opens the group
 * creation screen.
 */
package com.bratavia.ui.find.spheres;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.context.GroupTypeEnum;
import com.bratavia.entity.SphereFindListBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.classmate.group.CreateGroupDetailActivity;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.widgets.MyListView;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子列表界面
 */
public class SpheresActivity extends BaseActivity implements View.OnClickListener, SimpHttpListener<JSONObject> {
    /**
     * The six lists, one per section; each shows the ArrayList of the same section through its
     * adapter.
     */
    @Bind(R.id.list_landmark_spheres)
    MyListView list_landmark_spheres;
    @Bind(R.id.list_counterpart_spheres)
    MyListView list_counterpart_spheres;
    @Bind(R.id.list_classmate_spheres)
    MyListView list_classmate_spheres;
    @Bind(R.id.list_fellow_spheres)
    MyListView list_fellow_spheres;
    @Bind(R.id.list_interest_spheres)
    MyListView list_interest_spheres;
    @Bind(R.id.list_activity_spheres)
    MyListView list_activity_spheres;

    /**
     * Section headers; setOnclick routes their taps to onClick, which opens the kind list with a
     * per-header integer.
     */
    @Bind(R.id.text_landmark_spheres)
    TextView text_landmark_spheres;
    @Bind(R.id.text_counterpart_spheres)
    TextView text_counterpart_spheres;
    @Bind(R.id.text_classmate_spheres)
    TextView text_classmate_spheres;
    @Bind(R.id.text_fellow_spheres)
    TextView text_fellow_spheres;
    @Bind(R.id.text_interest_spheres)
    TextView text_interest_spheres;
    @Bind(R.id.text_activity_spheres)
    TextView text_activity_spheres;
    /**
     * Plain View rather than a subclass, since it is only used as a tap target for creating a
     * group.
     */
    @Bind(R.id.create_group_ll)
    View create_group_ll;

    /**
     * Section containers; onDone shows one when its list in the response has items and hides it
     * when that list is empty.
     */
    @Bind(R.id.liear_landmark_spheres)
    LinearLayout liear_landmark_spheres;
    @Bind(R.id.liear_counterpart_spheres)
    LinearLayout liear_counterpart_spheres;
    @Bind(R.id.liear_classmate_spheres)
    LinearLayout liear_classmate_spheres;
    @Bind(R.id.liear_fellow_spheres)
    LinearLayout liear_fellow_spheres;
    @Bind(R.id.liear_interest_spheres)
    LinearLayout liear_interest_spheres;
    @Bind(R.id.liear_activity_spheres)
    LinearLayout liear_activity_spheres;
    /**
     * Null until initList runs, so onDone must not arrive before onCreate has called initList.
     */
    CommonAdapter<SphereFindListBean.ListBean> landmarkAdapter = null;
    CommonAdapter<SphereFindListBean.ListBean> counterpartAdapter = null;
    CommonAdapter<SphereFindListBean.ListBean> classmateAdapter = null;
    CommonAdapter<SphereFindListBean.ListBean> fellowAdapter = null;
    CommonAdapter<SphereFindListBean.ListBean> interestAdapter = null;
    CommonAdapter<SphereFindListBean.ListBean> activityAdapter = null;
    /**
     * Each list is passed to its adapter in initList and read by its item-click handler. onDone
     * only clears and refills it, so all three keep seeing the same instance.
     */
    ArrayList<SphereFindListBean.ListBean> landmarkDatas = new ArrayList<>();
    ArrayList<SphereFindListBean.ListBean> counterpartDatas = new ArrayList<>();
    ArrayList<SphereFindListBean.ListBean> classmateDatas = new ArrayList<>();
    ArrayList<SphereFindListBean.ListBean> fellowDatas = new ArrayList<>();
    ArrayList<SphereFindListBean.ListBean> interestDatas = new ArrayList<>();
    ArrayList<SphereFindListBean.ListBean> activityDatas = new ArrayList<>();

    /**
     * Launches this screen from any Context with no extras; nothing is read from the Intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SpheresActivity.class);
        context.startActivity(starter);
    }

    /**
     * Layout resource handed to BaseActivity for this screen's content view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_spheres;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first: initList and setOnclick dereference the bound fields and would
        // throw NullPointerException on null views.
        ButterKnife.bind(this);
        setActivityTitle("圈层");
        initList();
        setOnclick();
        // Posted last, so that the adapters the response will notify already exist.
        requestData("group/list2");
    }

    /**
     * One listener for all seven views; onClick tells them apart by view id.
     */
    private void setOnclick() {
        text_fellow_spheres.setOnClickListener(this);
        text_classmate_spheres.setOnClickListener(this);
        text_counterpart_spheres.setOnClickListener(this);
        text_landmark_spheres.setOnClickListener(this);
        text_activity_spheres.setOnClickListener(this);
        text_interest_spheres.setOnClickListener(this);
        create_group_ll.setOnClickListener(this);
    }

    /**
     * Creates one adapter per section over its data list, sets them on the lists, and adds
     * item-click handlers that read the same lists by position. The six convert bodies fill the
     * same adapter_spheres_list row layout.
     */
    private void initList() {
        fellowAdapter = new CommonAdapter<SphereFindListBean.ListBean>(this, fellowDatas, R.layout.adapter_spheres_list) {
            @Override
            public void convert(ViewHolder helper, SphereFindListBean.ListBean item) {
                // The image address is a fixed prefix joined to the item's avatar value, with no
                // check for null or empty.
                helper.setImageByUrl(R.id.image_header, "http://images.example/images/" + item.getAvatar());
                helper.setText(R.id.text_name, item.getName());
                // Counts get a unit suffix: people on text_max_count, resources on text_desc,
                // activities on text_activity and topics on text_res. The id names do not follow
                // the content, so go by these calls when editing the row layout.
                helper.setText(R.id.text_max_count, item.getCount() + "人");
                helper.setText(R.id.text_desc, item.getResCount() + "资源");
                helper.setText(R.id.text_activity, item.getActCount() + "活动");
                helper.setText(R.id.text_res, item.getThoughtCount() + "话题");
                helper.setText(R.id.text_more, item.getDescription());
            }
        };
        classmateAdapter = new CommonAdapter<SphereFindListBean.ListBean>(this, classmateDatas, R.layout.adapter_spheres_list) {
            @Override
            public void convert(ViewHolder helper, SphereFindListBean.ListBean item) {
                helper.setImageByUrl(R.id.image_header, "http://images.example/images/" + item.getAvatar());
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_max_count, item.getCount() + "人");
                helper.setText(R.id.text_desc, item.getResCount() + "资源");
                helper.setText(R.id.text_activity, item.getActCount() + "活动");
                helper.setText(R.id.text_res, item.getThoughtCount() + "话题");
                helper.setText(R.id.text_more, item.getDescription());
            }
        };
        counterpartAdapter = new CommonAdapter<SphereFindListBean.ListBean>(this, counterpartDatas, R.layout.adapter_spheres_list) {
            @Override
            public void convert(ViewHolder helper, SphereFindListBean.ListBean item) {
                helper.setImageByUrl(R.id.image_header, "http://images.example/images/" + item.getAvatar());
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_max_count, item.getCount() + "人");
                helper.setText(R.id.text_desc, item.getResCount() + "资源");
                helper.setText(R.id.text_activity, item.getActCount() + "活动");
                helper.setText(R.id.text_res, item.getThoughtCount() + "话题");
                helper.setText(R.id.text_more, item.getDescription());
            }
        };
        landmarkAdapter = new CommonAdapter<SphereFindListBean.ListBean>(this, landmarkDatas, R.layout.adapter_spheres_list) {
            @Override
            public void convert(ViewHolder helper, SphereFindListBean.ListBean item) {
                helper.setImageByUrl(R.id.image_header, "http://images.example/images/" + item.getAvatar());
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_max_count, item.getCount() + "人");
                helper.setText(R.id.text_desc, item.getResCount() + "资源");
                helper.setText(R.id.text_activity, item.getActCount() + "活动");
                helper.setText(R.id.text_res, item.getThoughtCount() + "话题");
                helper.setText(R.id.text_more, item.getDescription());
            }
        };
        activityAdapter = new CommonAdapter<SphereFindListBean.ListBean>(this, activityDatas, R.layout.adapter_spheres_list) {
            @Override
            public void convert(ViewHolder helper, SphereFindListBean.ListBean item) {
                helper.setImageByUrl(R.id.image_header, "http://images.example/images/" + item.getAvatar());
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_max_count, item.getCount() + "人");
                helper.setText(R.id.text_desc, item.getResCount() + "资源");
                helper.setText(R.id.text_activity, item.getActCount() + "活动");
                helper.setText(R.id.text_res, item.getThoughtCount() + "话题");
                helper.setText(R.id.text_more, item.getDescription());
            }
        };
        interestAdapter = new CommonAdapter<SphereFindListBean.ListBean>(this, interestDatas, R.layout.adapter_spheres_list) {
            @Override
            public void convert(ViewHolder helper, SphereFindListBean.ListBean item) {
                helper.setImageByUrl(R.id.image_header, "http://images.example/images/" + item.getAvatar());
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_max_count, item.getCount() + "人");
                // Unlike the other five adapters, the interest rows put a space between the number
                // and the unit.
                helper.setText(R.id.text_desc, item.getResCount() + " 资源");
                helper.setText(R.id.text_activity, item.getActCount() + " 活动");
                helper.setText(R.id.text_res, item.getThoughtCount() + " 话题");
                helper.setText(R.id.text_more, item.getDescription());
            }
        };
        // Attaching adapters while the data lists are still empty shows empty lists until onDone
        // refills them.
        list_fellow_spheres.setAdapter(fellowAdapter);
        list_classmate_spheres.setAdapter(classmateAdapter);
        list_counterpart_spheres.setAdapter(counterpartAdapter);
        list_landmark_spheres.setAdapter(landmarkAdapter);
        list_activity_spheres.setAdapter(activityAdapter);
        list_interest_spheres.setAdapter(interestAdapter);
        // The position is used directly as an index into the section's data list, so list rows and
        // list entries must stay in step. Prefixing with "" turns the id into the String that
        // GroupInfoActivity.start takes.
        list_fellow_spheres.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupInfoActivity.start(SpheresActivity.this, "" + fellowDatas.get(position).getId());
            }
        });
        list_classmate_spheres.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupInfoActivity.start(SpheresActivity.this, "" + classmateDatas.get(position).getId());
            }
        });
        list_counterpart_spheres.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupInfoActivity.start(SpheresActivity.this, "" + counterpartDatas.get(position).getId());
            }
        });
        list_landmark_spheres.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupInfoActivity.start(SpheresActivity.this, "" + landmarkDatas.get(position).getId());
            }
        });
        list_activity_spheres.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupInfoActivity.start(SpheresActivity.this, "" + activityDatas.get(position).getId());
            }
        });
        list_interest_spheres.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupInfoActivity.start(SpheresActivity.this, "" + interestDatas.get(position).getId());
            }
        });
    }

    /**
     * Each header passes its own type code to SpheresKindListActivity.start. Ids
     * not matched here, such as list rows, fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_landmark_spheres:
                SpheresKindListActivity.start(this, SpheresKindListActivity.LANDMARK_SPHERES);
                break;
            case R.id.text_classmate_spheres:
                SpheresKindListActivity.start(this, SpheresKindListActivity.CLASSMATE_SPHERES);
                break;
            case R.id.text_fellow_spheres:
                SpheresKindListActivity.start(this, SpheresKindListActivity.FELLOW_SPHERES);
                break;
            case R.id.text_interest_spheres:
                SpheresKindListActivity.start(this, SpheresKindListActivity.INTEREST_SPHERES);
                break;
            case R.id.text_counterpart_spheres:
                SpheresKindListActivity.start(this, SpheresKindListActivity.COUNTERPART_SPHERES);
                break;
            case R.id.text_activity_spheres:
                SpheresKindListActivity.start(this, SpheresKindListActivity.ACTIVITY_SPHERES);
                break;
            // Opens group creation without waiting for a result, so this list is not reloaded when
            // the user comes back.
            case R.id.create_group_ll:
                CreateGroupDetailActivity.start(this);
                break;
        }
    }

    /**
     * Only the "group/list2" tag sends anything; any other tag is silently ignored.
     */
    @Override
    protected void requestData(String tag) {
        switch (tag) {
            case "group/list2"://圈子列表
                // An empty parameter set: the request posts no fields. The same tag is passed
                // through so that onDone can tell which request answered.
                RequestParams params = new RequestParams();
                HttpProcess.doPost(params, tag,
                        Constants.getUrl("group/list2"), this);
                break;
        }
    }

    /**
     * Handles the answer to requestData. A response that fails verification goes to
     * HttpUtil.httpShowMsg and changes no section. Otherwise each element of the "json" array
     * updates at most one section, chosen by its type.
     */
    @Override
    public void onDone(String tag, JSONObject objJson, DataType mDataType) {
        if (HttpUtil.httpDataVerify(objJson)) {
            switch (tag) {
                case "group/list2"://圈子列表
                    try {
                        // getJSONArray throws JSONException when "json" is missing or is not an
                        // array; the catch below then leaves every section unchanged.
                        JSONArray array = objJson.getJSONArray("json");
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is serialised back to a string and parsed with Gson
                            // into a SphereFindListBean.
                            SphereFindListBean bean = DvGsonUtil.getInstance().getEntity(SphereFindListBean.class, array.get(i).toString());
                            // The element's type picks the section. An enum constant with no case
                            // here is skipped. If two elements share a type, the later one
                            // replaces the earlier one's rows.
                            switch (GroupTypeEnum.valueOf(bean.getType())) {
                                case LANDMARK://地标
                                    // An empty list hides the whole section. A type absent from
                                    // the response leaves its section visible or hidden as it was
                                    // before.
                                    if (bean.getList().size() > 0) {
                                        liear_landmark_spheres.setVisibility(View.VISIBLE);
                                        // Clearing before addAll keeps a repeat response from
                                        // appending duplicate rows.
                                        landmarkDatas.clear();
                                        landmarkDatas.addAll(bean.getList());
                                        // Needed because the adapter's list was changed in place;
                                        // without it the list view keeps drawing the old rows.
                                        landmarkAdapter.notifyDataSetChanged();
                                    } else {
                                        liear_landmark_spheres.setVisibility(View.GONE);
                                    }
                                    break;
                                case SAMETRADE://同行
                                    if (bean.getList().size() > 0) {
                                        liear_counterpart_spheres.setVisibility(View.VISIBLE);
                                        counterpartDatas.clear();
                                        counterpartDatas.addAll(bean.getList());
                                        counterpartAdapter.notifyDataSetChanged();
                                    } else {
                                        liear_counterpart_spheres.setVisibility(View.GONE);
                                    }
                                    break;
                                case SCHOOL://同学
                                    if (bean.getList().size() > 0) {
                                        liear_classmate_spheres.setVisibility(View.VISIBLE);
                                        classmateDatas.clear();
                                        classmateDatas.addAll(bean.getList());
                                        classmateAdapter.notifyDataSetChanged();
                                    } else {
                                        liear_classmate_spheres.setVisibility(View.GONE);
                                    }
                                    break;
                                case VALLIGE://乡亲
                                    if (bean.getList().size() > 0) {
                                        liear_fellow_spheres.setVisibility(View.VISIBLE);
                                        fellowDatas.clear();
                                        fellowDatas.addAll(bean.getList());
                                        fellowAdapter.notifyDataSetChanged();
                                    } else {
                                        liear_fellow_spheres.setVisibility(View.GONE);
                                    }
                                    break;
                                case INTEREST://爱好
                                    if (bean.getList().size() > 0) {
                                        liear_interest_spheres.setVisibility(View.VISIBLE);
                                        interestDatas.clear();
                                        interestDatas.addAll(bean.getList());
                                        interestAdapter.notifyDataSetChanged();
                                    } else {
                                        liear_interest_spheres.setVisibility(View.GONE);
                                    }
                                    break;
                                case ACTITIVY://活动
                                    if (bean.getList().size() > 0) {
                                        liear_activity_spheres.setVisibility(View.VISIBLE);
                                        activityDatas.clear();
                                        activityDatas.addAll(bean.getList());
                                        activityAdapter.notifyDataSetChanged();
                                    } else {
                                        liear_activity_spheres.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException stops the loop part-way: sections updated by earlier
                        // elements keep their new data, and later ones stay as they were.
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            // Only the verification failure is reported; the sections keep what they showed
            // before.
            HttpUtil.httpShowMsg(objJson);
        }

    }

    /**
     * Cached data is ignored, so the sections fill only from a live response.
     */
    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject objJson) {

    }

    /**
     * A failed request leaves every section as it was and shows nothing to the user.
     */
    @Override
    public void onRequestFailed(String tag, HttpException e) {

    }
}
