/*
 * Shows the user's groups in a swipe-to-reveal list under a header with create and browse links,
 * and lets the user report, leave or hand over each group. Loading goes through requestData, which
 * posts a single request for up to 500 groups; the response comes back to onDone, which replaces
 * the adapter's whole list. Leaving goes through exitGroup, which on a success code also deletes
 * the chat conversation, notifies another screen over RxBus and removes the row locally. The list
 * reloads on pull-to-refresh, once when the container first posts, and on every message on the
 * LIST_CHANGE RxBus topic.
 */
package com.bratavia.ui.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.Group;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.classmate.group.CreateGroupDetailActivity;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.ui.field.GroupManagerActivity;
import com.bratavia.ui.field.report.ReportChoiceReasonActivity;
import com.bratavia.ui.find.spheres.SpheresActivity;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.VerticalSwipeRefreshLayout;
import com.dv.Utils.DvDialog;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.View.swipemenulistview.SwipeMenu;
import com.dv.View.swipemenulistview.SwipeMenuCreator;
import com.dv.View.swipemenulistview.SwipeMenuItem;
import com.dv.View.swipemenulistview.SwipeMenuLayout;
import com.dv.View.swipemenulistview.SwipeMenuListView;
import com.dv.View.swipemenulistview.SwipeMenuView;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MeGroupFragment extends BaseFragment implements View.OnClickListener, SimpHttpListener<JSONObject> {
    /**
     * RxBus topic this fragment subscribes to in onCreate; any post on it triggers a fresh
     * requestData.
     */
    public static final String LIST_CHANGE = "MeGroupFragment_LIST_CHANGE";
    @Bind(R.id.swipe_list_spheres)
    SwipeMenuListView mSwipeListSpheres;
    @Bind(R.id.swipe_container)
    VerticalSwipeRefreshLayout swipe_container;
    /**
     * Starts empty; onDone refills and exitGroup removes from the same backing list, which both
     * the list view and the swipe menu creator read.
     */
    private CommonAdapter<Group> mGroupAdapter = null;
    private View groupView;
    /**
     * Kept so onDestroy can unregister the same Observable that onCreate registered for
     * LIST_CHANGE.
     */
    private Observable<String> register;
    public static MeGroupFragment newInstance(Bundle args) {
        MeGroupFragment fragment = new MeGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        groupView = addGroupTop();
        mGroupAdapter = new CommonAdapter<Group>(getContext(), new ArrayList<Group>(0), R.layout.adapter_spheres_list) {
            @Override
            public void convert(ViewHolder helper, Group item) {
                // The row image is loaded from a fixed image base joined with the group's avatar
                // value; each count is shown as a number with a unit suffix.
                helper.setImageByUrl(R.id.image_header, "http://api.host.example/images/" + item.getAvatar());
                helper.setText(R.id.text_name, item.getName());

                helper.setText(R.id.text_max_count, item.getCount()+ "人");
                helper.setText(R.id.text_desc, item.getResCount() + "资源");
                helper.setText(R.id.text_activity, item.getActCount() + "活动");
                helper.setText(R.id.text_res, item.getResCount() + "话题");
                helper.setText(R.id.text_more, item.getDescription());
            }
        };
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        mSwipeListSpheres.addHeaderView(groupView);
        mSwipeListSpheres.setAdapter(mGroupAdapter);
        // The creator gives each row's items ids 0 and 1, which match the indexes handled in the
        // click listener below.
        mSwipeListSpheres.setMenuCreator(setGroupListMenu());
        mSwipeListSpheres.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index is the item's place in the row's menu: 0 opens the report flow, 1 hands
                // over leadership or leaves, and any other index returns false.
                switch (index) {
                    case 0:// 举报
                        ReportChoiceReasonActivity.start(getContext(), ReportChoiceReasonActivity.TYPE_GROUP,
                                mGroupAdapter.getItem(position).getGroupId());
                        return true;
                    case 1:// 移除
                        final Group group = mGroupAdapter.getmDatas().get(position);
                        // A member with role id 1 in a group of more than one person must pick a
                        // new leader instead of leaving; for example role 1 with count 3 goes to
                        // the manager screen, while role 1 with count 1 gets the leave dialog.
                        if (group.getUserRoleid() == 1 && group.getCount() > 1) {
                            GroupManagerActivity.start(getBaseActivity(), group.getGroupId(), group.getUserRoleid(), "SET_GROUP_LEADER");
                        } else {
                            // Leaving happens only after the user confirms; the cancel listener is
                            // empty.
                            DvDialog.UIAlter(getContext(), "退出圈层，将同时删除该圈层的聊天记录", "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MeGroupFragment.this.exitGroup(group.getGroupId(), group.getEmgid());
                                }
                            }, "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                        }
                        return true;
                }
                return false;
            }
        });
        // Row clicks open the group's info screen, shifting by one for the header, so list
        // position 3 maps to adapter item 2.
        mSwipeListSpheres.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position != 0) GroupInfoActivity.start(getActivity(),"" + mGroupAdapter.getItem(position -1).getGroupId());
            }
        });
        swipe_container.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MeGroupFragment.this.requestData();
            }
        });
        // Posting defers the first load and the spinner until the container has been attached and
        // laid out.
        swipe_container.post(new Runnable() {
            @Override
            public void run() {
                MeGroupFragment.this.requestData();
                swipe_container.setRefreshing(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_group;
    }

    @Override
    public void onClick(View v) {
        // Only the two header links are registered with this listener, in addGroupTop; other ids
        // are ignored.
        switch (v.getId()) {
            case R.id.create_group_ll:
                CreateGroupDetailActivity.start(getContext());
                break;
            case R.id.linear_more_group:
                SpheresActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        // Null-checked because the view binder's unbind sets these fields to null.
        if (swipe_container != null) swipe_container.setRefreshing(false);
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // The spinner is stopped whether or not the response verifies.
        if (swipe_container != null) swipe_container.setRefreshing(false);
        if (HttpUtil.httpDataVerify(result)) {
            try {
                // Clearing first makes each verified response replace the shown groups rather than
                // add to them.
                mGroupAdapter.getmDatas().clear();
                // The array under the data's list key is parsed into Group objects; the TypeToken
                // keeps the generic element type that erasure would lose.
                List<Group> list = DvGsonUtil.getInstance().getList(HttpUtil.httpGetData(result, "list"), new TypeToken<ArrayList<Group>>() {
                });
                mGroupAdapter.getmDatas().addAll(list);
                mGroupAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }


    /**
     * Always asks for page 1 with a page size of 500, so groups past the first 500 are not loaded;
     * the tag comes back to the callbacks above.
     */
    public void requestData() {
        RequestParams params = new RequestParams();
        params.put("pageNo", 1);
        params.put("pageSize", 500);
        HttpProcess.doPost(params, "group/list", Constants.getUrl("group/list"), this);
    }

    /**
     * groupId identifies the group on the server and in the adapter; groupImID is the chat
     * conversation id deleted on success.
     */
    public void exitGroup(final int groupId, final String groupImID) {
        RequestParams params1 = new RequestParams();
        params1.put("groupId", groupId);
        // The current user's id is sent so the server removes that user from the group.
        params1.put("userId", UserMode.getInstance().getUser().getId());
        HttpProcess.doPost("group/user/del", "http://api.host.example/app/group/user/del", params1, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> r, Map<String, String> resultHeaders, JSONObject s, DataType type) {
                super.onDone(r, resultHeaders, s, type);
                try {
                    // Only a code of success counts; any other code shows the server's message,
                    // and a missing key lands in the catch, which only prints the trace.
                    if (s.getString("code").equals("success")) {
                        Utils.showToast("已经成功退出该圈层");
                        // The second argument true also deletes the stored messages, as the
                        // confirm dialog warns.
                        EMClient.getInstance().chatManager().deleteConversation(groupImID, true);
                        // Asks the list registered under this topic name to refresh after leaving.
                        RxBus.get().post("FieldFragment_FREASH_LIST", null);
                        // Matches by group id; the loop breaks right after remove, so iteration
                        // does not continue over the changed list.
                        for (Group group : mGroupAdapter.getmDatas()) {
                            if (groupId == group.getGroupId()) {
                                mGroupAdapter.getmDatas().remove(group);
                                break;
                            }
                        }
                        mGroupAdapter.notifyDataSetChanged();
                    } else {
                        DvToastUtil.showToast(getContext(), s.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
            }
            @Override
            public void onRequestFinish(Request<?> r, Map<String, String> resultHeaders, JSONObject s) {
                super.onRequestFinish(r, resultHeaders, s);
            }
        });
    }

    /**
     * Builds each row's menu: a grey report item, id 0 and 70dp wide, then an orange item, id 1
     * and 90dp wide, whose title follows the row's group.
     */
    private SwipeMenuCreator setGroupListMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, int position) {
                SwipeMenuItem item = new SwipeMenuItem(getActivity());
                item.setId(0);
                item.setBackground(new ColorDrawable(Color.rgb(221, 221, 221)));
                item.setWidth((int) DvViewUtil.dp2px(70));
                item.setTitle("举报");
                item.setTitleSize(16);
                item.setTitleColor(Color.WHITE);
                menu.addMenuItem(item);
                item = new SwipeMenuItem(getActivity());
                item.setId(1);
                item.setBackground(new ColorDrawable(Color.rgb(237, 109, 70)));
                item.setWidth((int) DvViewUtil.dp2px(90));
                // Same leader rule as the click handler, so the title matches what index 1 will do
                // when tapped.
                Group group = mGroupAdapter.getItem(position);
                if (group.getUserRoleid() == 1 && group.getCount() > 1) {//班长
                    item.setTitle("转让班长");
                } else {
                    item.setTitle("退出圈层");
                }
                item.setTitleSize(16);
                item.setTitleColor(Color.WHITE);
                menu.addMenuItem(item);
            }

            @Override
            public void updateMenu(SwipeMenuLayout menuLayout, int position) {
                SwipeMenuView menuView = menuLayout.getMenuView();
                List<SwipeMenuItem> items = menuView.getSwipeMenu().getMenuItems();
                for (SwipeMenuItem item : items) {
                    updateItemTopViewData(item, position);
                    menuView.updateItem(item);
                }
            }

            // Only item 1 depends on the group; the report item's title never changes.
            private void updateItemTopViewData(SwipeMenuItem item, int position) {
                Group group = mGroupAdapter.getItem(position);
                if (item.getId() == 1) {
                    if (group.getUserRoleid() == 1 && group.getCount() > 1) {
                        item.setTitle("转让班长");
                    } else {
                        item.setTitle("退出圈层");
                    }
                }
            }
        };
        return creator;
    }

    private View addGroupTop(){
        // Inflated with a null parent because the view is handed to the list as a header rather
        // than attached here.
        View  view = getActivity().getLayoutInflater().inflate(R.layout.view_group_my_header, null);
        view.findViewById(R.id.create_group_ll).setOnClickListener(this);
        view.findViewById(R.id.linear_more_group).setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the same topic and Observable used in onCreate.
        RxBus.get().unregister(LIST_CHANGE, register);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy; each LIST_CHANGE post reloads the
        // list and its string payload is ignored.
        register = RxBus.get().register(LIST_CHANGE);
        register.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String emMessage) {
                          requestData();
                    }
                });
    }
}
