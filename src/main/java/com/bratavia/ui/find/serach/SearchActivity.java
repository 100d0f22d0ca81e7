/*
 * Runs a combined keyword search across six kinds of content and shows each kind in its own
 * section of one screen. onCreate binds the views and wires the text field's listeners. It then
 * builds an adapter and a click handler for every section, with all sections starting hidden.
 * startSerach posts the word to the discover/search endpoint. Its callback clears every adapter,
 * refills each one from its own part of the response and shows or hides that section, and
 * checkEmptyData then decides whether the whole result area appears. The footer links and numbered
 * buttons hand the field's current text to a dedicated search screen for a single kind.
 */
package com.bratavia.ui.find.serach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ActivityBean;
import com.bratavia.entity.FindNewBean;
import com.bratavia.entity.SmallCalssBean;
import com.bratavia.entity.SphereFindListBean;
import com.bratavia.modle.ForwardContent;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.AllDymicAdapter;
import com.bratavia.ui.DymicBean;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.bratavia.ui.learn.smallclass.SmallClassAticleActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.DvClearEditText;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
    /**
     * Views are injected by ButterKnife.bind in onCreate, so they are null until that call; every
     * field annotated with Bind below follows the same rule.
     */
    @Bind(R.id.serch_cont_ed)
    DvClearEditText serch_cont_ed;
    @Bind(R.id.find_list_activity)
    ListView find_list_activity;
    @Bind(R.id.find_list_activity_spheres)
    ListView find_list_activity_spheres;
    @Bind(R.id.list_course)
    ListView list_course;
    @Bind(R.id.list_landmark_spheres)
    ListView list_landmark_spheres;
    @Bind(R.id.find_list_dynamic)
    ListView find_list_dynamic;
    @Bind(R.id.find_list_classmate)
    ListView find_list_classmate;
    /**
     * Container for all six sections. It stays hidden until a response has been processed, and
     * hides again whenever the field is emptied.
     */
    @Bind(R.id.result_layout)
    View result_layout;

    /**
     * Each of the six section views below wraps one list and is made visible only when its part of
     * the response holds at least one item.
     */
    @Bind(R.id.linear_featured_activity)
    View      linear_featured_activity;
    @Bind(R.id.liear_spheres)
    View      liear_spheres;
    @Bind(R.id.linear_dynamic)
    View      linear_dynamic;
    @Bind(R.id.linear_course)
    View      linear_course;
    @Bind(R.id.linear_spheres_activity)
    View      linear_spheres_activity;
    @Bind(R.id.linear_classmate)
    View      linear_classmate;
    /**
     * Serves as both the cancel and the search button. Its label follows the field's content, and
     * a tap always goes to startSerach.
     */
    @Bind(R.id.text_serach)
    TextView  text_serach;
    /**
     * Last word read from the field when a search started or the keyboard search key was pressed.
     * The more links don't use it and read the field afresh.
     */
    private       String                                                key_word;
    /**
     * One adapter per section, each starting over an empty list of capacity zero. They are created
     * once in initReusltLayout and refilled in place by the search callback, so they are null only
     * before onCreate runs.
     */
    private       CommonAdapter<ActivityBean>                           offLineAcAdpater  = null;
    private       CommonAdapter<FindNewBean.JsonBean.GroupActivitiesBean> spheresAcAdapter  = null;
    private       CommonAdapter<SmallCalssBean>                         smallClassAdapter = null;
    private       CommonAdapter<SphereFindListBean.ListBean>            spheresAdapter    = null;
    private       AllDymicAdapter                                       dymicAdapter      = null;
    private       CommonAdapter<FindNewBean.JsonBean.FriendsBean>       classmateAdapter  = null;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the two init calls, since both touch injected views.
        ButterKnife.bind(this);

        hideActionBar();
        initEditListner();
        initReusltLayout();
    }

    /**
     * Hides the result area and every section, then creates the six adapters, attaches them to
     * their lists and installs the item click handlers. It runs once from onCreate; later searches
     * reuse these adapters rather than replacing them.
     */
    private void initReusltLayout() {
        result_layout.setVisibility(View.GONE);
        linear_featured_activity.setVisibility(View.GONE);
        linear_spheres_activity.setVisibility(View.GONE);
        linear_course.setVisibility(View.GONE);
        liear_spheres.setVisibility(View.GONE);
        linear_dynamic.setVisibility(View.GONE);
        linear_classmate.setVisibility(View.GONE);


        // Offline activities: the item's cover path is appended to the image base address, and the
        // enlist count is followed by a fixed label.
        offLineAcAdpater = new CommonAdapter<ActivityBean>(this, new ArrayList<ActivityBean>(0), R.layout.adapter_activity_item) {
            @Override
            public void convert(ViewHolder helper, ActivityBean item) {
                helper.setImageByUrl(R.id.image_cover, "http://api.example/images/" + item.getCoverImage());
                helper.setText(R.id.text_enlist_user_count, item.getEnlistedUserCount() + "人已报名");
                helper.setText(R.id.text_featured_title, item.getTitle());
                helper.setText(R.id.text_city, item.getCities());
                helper.setText(R.id.text_course_begindate, item.getBeginTime());

                // Phase 1 shows the tag image and every other phase hides it, so each row sets the
                // tag state explicitly rather than relying on its previous state.
                if (item.getPhase() == 1) {
                    helper.setVivisble(R.id.image_select_tag);
                } else {
                    helper.setInVivisble(R.id.image_select_tag);
                }


            }
        };
        // Group activities share the offline activity row layout but read different getters. The
        // location joins province and city with a middle dot, and the begin time is reformatted
        // from a full date-time pattern to month/day plus hour:minute.
        spheresAcAdapter = new CommonAdapter<FindNewBean.JsonBean.GroupActivitiesBean>(this, new ArrayList<>(0),
                R.layout.adapter_activity_item) {
            @Override
            public void convert(ViewHolder helper, FindNewBean.JsonBean.GroupActivitiesBean item) {
                helper.setImageByUrl(R.id.image_cover, "http://api.example/images/" + item.getCoverImage());
                helper.setText(R.id.text_enlist_user_count, item.getEnlistCount() + "人已报名");
                helper.setText(R.id.text_featured_title, item.getTitle());
                helper.setText(R.id.text_city, item.getProvince() + "·" + item.getCity());
                helper.setText(R.id.text_course_begindate, DvDateUtil.getTimeFromTemplate(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm"));

                if (item.getPhase() == 1) {
                    helper.setVivisble(R.id.image_select_tag);
                } else {
                    helper.setInVivisble(R.id.image_select_tag);
                }


            }
        };

        // Micro courses show view count, comment count and length in minutes, each number followed
        // by a fixed label.
        smallClassAdapter = new CommonAdapter<SmallCalssBean>(this, new ArrayList<>(0),
                R.layout.adapter_smallcalss_list) {
            @Override
            public void convert(ViewHolder helper, SmallCalssBean item) {
                helper.setImageByUrl(R.id.image_cover, "http://api.example/images/" + item.getImageUrl());
                helper.setText(R.id.text_title, item.getMainTitle());
                helper.setText(R.id.text_see_num, item.getViewCount() + "观看");
                helper.setText(R.id.text_read_num, item.getCommentCount() + "评论");
                helper.setText(R.id.text_long_time, item.getTimeLenMin() + "分钟");

            }
        };


        // Group rows show the avatar, name, member count, resource and activity counts and the
        // description.
        spheresAdapter = new CommonAdapter<SphereFindListBean.ListBean>(this, new ArrayList<>(0), R.layout.adapter_spheres_list) {
            @Override
            public void convert(ViewHolder helper, SphereFindListBean.ListBean item) {
                helper.setImageByUrl(R.id.image_header, "http://api.example/images/" + item.getAvatar());
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_max_count, item.getCount() + "人");
                helper.setText(R.id.text_desc, item.getResCount() + " 资源");
                helper.setText(R.id.text_activity, item.getActCount() + " 活动");
                helper.setText(R.id.text_res, item.getResCount() + " 话题");
                helper.setText(R.id.text_more, item.getDescription());
            }
        };


        // Dynamics use a dedicated adapter built with the list it fills, so its items are reached
        // through getItems rather than getmDatas.
        dymicAdapter = new AllDymicAdapter(this, find_list_dynamic);

        // Classmate rows show the relation text and the industry plus title, and VipTagUtil sets
        // the badge image from the member type.
        classmateAdapter = new CommonAdapter<FindNewBean.JsonBean.FriendsBean>(this, new ArrayList<>(0),
                R.layout.adapter_classmate_list) {
            @Override
            public void convert(ViewHolder helper, final FindNewBean.JsonBean.FriendsBean item) {
                helper.setImageByUrl(R.id.image_header, "http://api.example/images/" + item.getAvatar());
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_add_friend, item.getRelation());
                helper.setText(R.id.text_job, item.getIndustry() + " " + item.getTitlle());
                VipTagUtil.setTag((ImageView) helper.getView(R.id.is_auth_iv), item.getType());
            }
        };

        // Adapters are attached while still empty; later searches change their backing lists and
        // notify them.
        find_list_activity.setAdapter(offLineAcAdpater);
        find_list_activity_spheres.setAdapter(spheresAcAdapter);
        list_course.setAdapter(smallClassAdapter);
        list_landmark_spheres.setAdapter(spheresAdapter);
        find_list_dynamic.setAdapter(dymicAdapter);
        find_list_classmate.setAdapter(classmateAdapter);


        // Offline activity taps open the detail screen in mode 1 when the item type is 1 and in
        // mode 3 for every other type. Both branches pass getTypeId rather than an item id.
        find_list_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ActivityBean item = offLineAcAdpater.getItem(i);
                if (item.getType() == 1) {
                    FeaturedOrSpheresActivityDetailActivity.start(SearchActivity.this, item.getTypeId(), 1);

                } else {
                    FeaturedOrSpheresActivityDetailActivity.start(SearchActivity.this, item.getTypeId(), 3);
                }
            }
        });

        // Group activity taps always use mode 2 with the item's own id.
        find_list_activity_spheres.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                FindNewBean.JsonBean.GroupActivitiesBean item = spheresAcAdapter.getItem(i);
                FeaturedOrSpheresActivityDetailActivity.start(SearchActivity.this, item.getId(), 2);
            }
        });

        // Courses branch on type: 1 opens the video player by course id, 2 opens the article by
        // article id, and any other type ignores the tap.
        list_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SmallCalssBean smallCalssBean = smallClassAdapter.getmDatas().get(i);
                switch (smallCalssBean.getType()) {
                    case 1:
                        VideoPlayActivity.start(SearchActivity.this, smallCalssBean.getId());
                        break;
                    case 2:
                        SmallClassAticleActivity.start(SearchActivity.this,smallCalssBean.getArticleId());
                        break;
                }
            }
        });
        // The group page takes the id as text, so the numeric id is converted before opening it.
        list_landmark_spheres.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GroupInfoActivity.start(SearchActivity.this, spheresAdapter.getItem(i).getId() + "");

            }
        });

        // A dynamic with a positive forward id is a forwarded post. It opens the dynamic it points
        // to through getDynamicId and passes forward content built from the bean. Otherwise the
        // item's own id is opened with no forward content.
        find_list_dynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DymicBean dymicBean = dymicAdapter.getItems().get(i);
                //如果是动态转发用
                if (dymicBean.getForwardId() > 0) {

                    DynamicDetailsNewActivity.start(SearchActivity.this, dymicBean.getDynamicId(),
                            false, ForwardContent.getForwardContentFromDymicBean(dymicBean));
                } else {
                    DynamicDetailsNewActivity.start(SearchActivity.this, dymicBean.getId(),
                            false, null);
                }
            }
        });

        // Classmate taps open that user's public profile by id.
        find_list_classmate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                FindNewBean.JsonBean.FriendsBean item = classmateAdapter.getItem(i);
                PublicUserInfoActivity.start(SearchActivity.this, item.getId());
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serach;
    }

    /**
     * Launches the screen with no extras; the keyword is always typed here.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }


    /**
     * Hides the keyboard and reads the field. An empty field closes the screen, which is why the
     * button reads cancel while the field is empty. Otherwise it posts the word and leaves all
     * list and visibility work to the callback.
     */
    private void startSerach() {
        HideSoftKeyboard();
        key_word = serch_cont_ed.getText().toString();
        if (TextUtils.isEmpty(key_word)) {
            finish();
        } else {
            RequestParams params = new RequestParams();
            params.put("word", key_word);

            // The request tag and the path given to Constants.getUrl are both discover/search.
            // Cached data is ignored, so only a live response fills the sections.
            HttpProcess.doPost(params, "discover/search", Constants.getUrl("discover/search"), new SimpHttpListener<JSONObject>() {
                @Override
                public void onCacheDataLoadFinish(String tag, JSONObject datas) {

                }

                @Override
                public void onDone(String tag, JSONObject datas, DataType type) {
                    // The spinner is hidden first so it goes away even when the response fails
                    // verification.
                    hiddenProgressBar();
                    if (HttpUtil.httpDataVerify(datas)) {

                        // All six lists are cleared before any section is parsed, so results from
                        // the previous search never mix with the new ones. A section that then
                        // fails to parse stays empty, which checkEmptyData counts as no results.
                        offLineAcAdpater.getmDatas().clear();
                        spheresAcAdapter.getmDatas().clear();
                        spheresAdapter.getmDatas().clear();
                        dymicAdapter.getItems().clear();
                        smallClassAdapter.getmDatas().clear();
                        classmateAdapter.getmDatas().clear();

                        // Each section has its own try block, so a missing key or a bad element
                        // hides only that section and the others still load. For example, a
                        // response without groupActivities throws inside the second block: that
                        // hides the group activity section, and parsing goes on with microCourses.
                        try {
                            if (datas.getJSONObject("json").getJSONArray("offlineActivities").length() > 0) {
                                linear_featured_activity.setVisibility(View.VISIBLE);
                                offLineAcAdpater.getmDatas().addAll(Json.StringToList(datas.getJSONObject("json")
                                        .getJSONArray("offlineActivities").toString(), ActivityBean.class));
                                offLineAcAdpater.notifyDataSetChanged();
                            } else {
                                linear_featured_activity.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            linear_featured_activity.setVisibility(View.GONE);
                        }

                        try {
                            if (datas.getJSONObject("json").getJSONArray("groupActivities").length() > 0) {
                                linear_spheres_activity.setVisibility(View.VISIBLE);
                                spheresAcAdapter.getmDatas()
                                        .addAll(Json.StringToList(
                                                datas.getJSONObject("json").getJSONArray("groupActivities").toString(),
                                                FindNewBean.JsonBean.GroupActivitiesBean.class));
                                spheresAcAdapter.notifyDataSetChanged();
                            } else {
                                linear_spheres_activity.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            linear_spheres_activity.setVisibility(View.GONE);
                        }

                        try {
                            // Courses sit one level deeper than the flat arrays, in an object
                            // whose datas array holds the items. Friends use the same shape
                            // further down.
                            if (datas.getJSONObject("json").getJSONObject("microCourses").getJSONArray("datas").length() > 0) {
                                linear_course.setVisibility(View.VISIBLE);
                                smallClassAdapter.getmDatas().addAll(Json.StringToList(datas.getJSONObject("json")
                                        .getJSONObject("microCourses").getJSONArray("datas").toString(), SmallCalssBean.class));
                                smallClassAdapter.notifyDataSetChanged();
                            } else {
                                linear_course.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            linear_course.setVisibility(View.GONE);
                        }

                        try {
                            if (datas.getJSONObject("json").getJSONArray("groups").length() > 0) {
                                liear_spheres.setVisibility(View.VISIBLE);
                                spheresAdapter.getmDatas().addAll(Json.StringToList(datas.getJSONObject("json").getJSONArray
                                        ("groups").toString(), SphereFindListBean.ListBean.class));
                                spheresAdapter.notifyDataSetChanged();
                            } else {
                                liear_spheres.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            liear_spheres.setVisibility(View.GONE);
                        }

                        try {
                            // The array is serialised before the length check, so a missing
                            // dynamics key throws here and hides the section.
                            String listdymic = datas.getJSONObject("json").getJSONArray("dynamics").toString();
                            if (datas.getJSONObject("json").getJSONArray("dynamics").length() > 0) {
                                linear_dynamic.setVisibility(View.VISIBLE);
                                dymicAdapter.getItems().addAll(Json.StringToList(listdymic, DymicBean.class));
                                // The dynamic adapter is notified in a Runnable posted to the
                                // section view. The refresh therefore runs on a later pass of the
                                // main loop instead of inside this callback.
                                linear_dynamic.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dymicAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                linear_dynamic.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            linear_dynamic.setVisibility(View.GONE);
                        }

                        try {
                            if (datas.getJSONObject("json").getJSONObject("friends").getJSONArray("datas").length() > 0) {
                                linear_classmate.setVisibility(View.VISIBLE);
                                classmateAdapter.getmDatas()
                                        .addAll(Json.StringToList(
                                                datas.getJSONObject("json").getJSONObject("friends").getJSONArray("datas").toString(),
                                                FindNewBean.JsonBean.FriendsBean.class));
                                classmateAdapter.notifyDataSetChanged();
                            } else {
                                linear_classmate.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            linear_classmate.setVisibility(View.GONE);
                        }

                        // Runs only after a verified response. A failed verification shows the
                        // server message and leaves the previous lists and sections on screen.
                        checkEmptyData();

                    } else {
                        HttpUtil.httpShowMsg(datas);
                    }
                }

                @Override
                public void onRequestFailed(String tag, HttpException t) {
                    hiddenProgressBar();
                    // A network failure only shows a toast; earlier results and section visibility
                    // stay as they were.
                    Utils.showToast("网络连接错误");
                }
            });

            showProgressBar();
        }

    }

    /**
     * Shows the result area, then hides it again with a toast when every list is empty. With one
     * offline activity and nothing else, the first list is not empty, so the condition fails and
     * the area stays visible.
     */
    private void checkEmptyData() {

        result_layout.setVisibility(View.VISIBLE);
        if (offLineAcAdpater.getmDatas().isEmpty() && spheresAcAdapter.getmDatas().isEmpty() && smallClassAdapter.getmDatas().isEmpty() &&
                spheresAdapter.getmDatas().isEmpty() && dymicAdapter.getItems().isEmpty()
                && classmateAdapter.getmDatas().isEmpty()) {
            result_layout.setVisibility(View.GONE);
            Utils.showToast("没有搜索到任何结果");
        }
    }





    /**
     * Each numbered button shares a case with one more link, and both open the single-kind search
     * for that section with the field's current text. That text may differ from key_word if the
     * user edited the field after searching. The toolbar icon closes the screen, and text_serach
     * runs the search.
     */
    @SuppressWarnings("unused")
    @OnClick({R.id.text_serach, R.id.text_course_more, R.id.text_landmark_spheres,
            R.id.text_activity_more, R.id.image_toolsbar_scon,
            R.id.text_spheres_activity_more, R.id.text_dynamic_more, R.id.text_classmate_more,
            R.id.button4, R.id.button5, R.id.button3, R.id.button2, R.id.button1, R.id.button6
    })
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.image_toolsbar_scon:
                finish();
                break;

            case R.id.button4:
            case R.id.text_activity_more:
                SearchOfflineActivity.start(SearchActivity.this, serch_cont_ed.getText().toString());
                break;


            case R.id.text_spheres_activity_more:
            case R.id.button5:
                SearchSpAcActivity.start(SearchActivity.this, serch_cont_ed.getText().toString());

                break;


            case R.id.button3:
            case R.id.text_landmark_spheres:
                SearchSpActivity.start(SearchActivity.this, serch_cont_ed.getText().toString());
                break;


            case R.id.button2:
            case R.id.text_dynamic_more:
                SearchDynamicActivity.start(SearchActivity.this, serch_cont_ed.getText().toString());
                break;


            case R.id.button6:
            case R.id.text_classmate_more:
                SearchClassMateActivity.start(SearchActivity.this, serch_cont_ed.getText().toString());
                break;


            case R.id.button1:
            case R.id.text_course_more:
                SearchSmallClassActivity.start(SearchActivity.this, serch_cont_ed.getText().toString());
                break;

            case R.id.text_serach:
                startSerach();
                break;


        }


    }


    /**
     * Installs the keyboard search handler, and a watcher that keeps the button label and the
     * result area in step with the field.
     */
    private void initEditListner() {
        // Start the search from the keyboard's search action
        serch_cont_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; returning false for other actions leaves
                // them to default handling. An empty field gets a prompt toast here instead of
                // startSerach closing the screen.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key_word = serch_cont_ed.getText().toString();
                    if (TextUtils.isEmpty(key_word)) {
                        Utils.showToast("请输入搜索关键字");
                    } else {
                        // startSerach reads the field again, so the value just stored is
                        // overwritten with the same text.
                        startSerach();
                    }
                    handled = true;
                }
                return handled;
            }


        });


        serch_cont_ed.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field hides the whole result area and relabels the button as cancel,
                // while any text relabels it as search. The lists keep their contents, but the
                // result area stays hidden after typing resumes until the next response reaches
                // checkEmptyData.
                String serch_word = serch_cont_ed.getText().toString();

                if (DvStrUtil.isEmpty(serch_word)) {
                    result_layout.setVisibility(View.GONE);
                    text_serach.setText("取消");
                } else {
                    text_serach.setText("搜索");
                }
            }
        });


    }

}
