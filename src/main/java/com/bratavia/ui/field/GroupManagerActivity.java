/*
 * Shows a group's members in an expandable list with one section per role, and lets the viewer
 * manage members or hand over the 班长 role. Callers open it through start, which passes the group
 * id, the viewer's role id and a mode string; onCreate closes the screen at once if the mode is
 * empty. Pull-to-refresh and load-more both go through requestData, whose tag, "fresh" or
 * "loadmore", tells onDone whether to clear the adapter before merging the page. Tapping a
 * member's manage button calls managerClick, which builds an action sheet whose items post
 * transfer, modify or delete requests. A successful modify or delete restarts a refresh, and a
 * successful transfer posts two RxBus events and closes the screen.
 */
package com.bratavia.ui.field;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.im.GroupManagerUser;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.GroupUserManagerAdaper;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvStrUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.Widgets.DvActionSheet;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈层组员界面
 */
public class GroupManagerActivity extends BaseActivity implements DvRefreshLayout.DvRefreshLayoutDelegate, SimpHttpListener<JSONObject>,GroupUserManagerAdaper.MannageButtonClick{
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefreshPublicView;

    @Bind(R.id.exp_list)
    ExpandableListView mExpList;
    /**
     * 当前页（默认第一页）
     */
    private int pageNo = 1;
    /**
     * Sent as pageSize with every page request; pageNo counts pages of this size starting at 1.
     */
    public static final int PAGE_SIZE = 15;


    private GroupUserManagerAdaper adaper;
    /**
     * The default is kept only when the intent lacks the extra; the value decides whether manage
     * buttons show and which items managerClick offers.
     */
    private int userRoleId = 1;//1,班长,2,副班长,3,组员

    private int groupId=1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_mananger;
    }
    /**
     * The type argument must be non-empty or onCreate finishes immediately; SEE_GROUP_USERS
     * selects the plain member view, and any other non-empty value selects transfer mode.
     */
    public static void start(Context context,int groupId,int userRoleId,String type){
        Intent starter = new Intent(context, GroupManagerActivity.class);
        starter.putExtra("userRoleId",userRoleId);
        starter.putExtra("groupId",groupId);
        starter.putExtra(TAG_TYPE, type);
        context.startActivity(starter);
    }

    public final static String TAG_TYPE = "TAG_TYPE";
    private String type;
    public final static String TAG_GROUP_INFO = "TAG_GROUP_INFO";

    public final static String SEE_GROUP_USERS = "SEE_GROUP_USERS";

    public final static String SET_GROUP_LEADER = "SET_GROUP_LEADER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the views are touched below, since it fills the two @Bind fields through
        // the generated binder.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra(TAG_TYPE);
        // An absent or empty mode ends the activity, and the return skips all view and adapter
        // setup for it.
        if (DvStrUtil.isEmpty(type)) {
            finish();
            return;
        }
        userRoleId = getIntent().getIntExtra("userRoleId",userRoleId);
        groupId = getIntent().getIntExtra("groupId",groupId);
        // 初始化了下拉刷新控件
        mRefreshPublicView.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);// 设置下拉刷新控件的背景颜色
        mRefreshPublicView.setRefreshViewHolder(viewHolder);
        // The adapter receives the viewer's role at construction, before the flags below are set
        // on it.
        adaper = new GroupUserManagerAdaper(userRoleId);
        adaper.setMannageButtonClick(this);

        // Roles 1 and 2 both get manage buttons; any other value, including 3 or an unexpected
        // number, hides them.
        if (userRoleId ==1) {
            adaper.setShowManager(true);
        }else if(userRoleId ==2){
            adaper.setShowManager(true);
        }else{
            adaper.setShowManager(false);
        }
        // Only an exact SEE_GROUP_USERS match gives the plain view; every other non-empty type
        // puts the adapter in leader-transfer mode, which reaches managerClick as setLeader.
        if(SEE_GROUP_USERS.equals(type)){
            setActivityTitle("圈层组员");
            adaper.setSetLeader(false);
        }else{
            setActivityTitle("转让班长");
            adaper.setSetLeader(true);
        }
        mExpList.setAdapter(adaper);
        mExpList.setGroupIndicator(null);
        pageNo = 1;
        // Starts the first load through the refresh layout, which has this activity as its
        // delegate, so page 1 is requested with the "fresh" tag as for a manual pull.
        mRefreshPublicView.beginRefreshing();
    }

    /**
     * With setLeader true, the sheet has one item that posts group/transfer for the tapped user.
     * Otherwise a role-1 viewer gets a promote or demote item plus a remove item. A role-2 viewer
     * gets only remove, and not for their own entry. Any other role sees an empty sheet.
     */
    @Override
    public void managerClick(final int groupPosition, int childPosition, final GroupManagerUser groupManagerUser,boolean setLeader) {
        DvActionSheet actionSheet = new DvActionSheet(this).builder().setCanceledOnTouchOutside(
                true);
        if (setLeader){
            actionSheet.setTitle("确认转让班长?").addSheetItem("转让班长",
                    DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                    new DvActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The progress bar is hidden again in both onDone and onRequestFailed
                            // of this request.
                            showProgressBar();
                            RequestParams params=new RequestParams();
                            params.put("userId",groupManagerUser.getUserId());
                            params.put("groupId",groupId);
                            HttpProcess.doPost(params, "group/transfer", Constants.getUrl("group/transfer"),new SimpHttpListener<JSONObject>() {

                                @Override
                                public void onCacheDataLoadFinish(String tag, JSONObject josnObject) {

                                }

                                @Override
                                public void onDone(String tag, JSONObject jsonObject, DataType dataType) {
                                    hiddenProgressBar();
                                    // When verification fails, the server's message is shown and
                                    // the screen stays open, so the user can try again.
                                    if (!HttpUtil.httpDataVerify(jsonObject)) {
                                        HttpUtil.httpShowMsg(jsonObject);
                                        return;
                                    }
                                    Utils.showToast("班长转让成功");
                                    // Posts to the keys used for the group settings screen and the
                                    // group list so they can reload, and only then closes this
                                    // screen.
                                    RxBus.get().post("GroupSetActivity_GROUP_INFO_CHANGE","freshInfo");
                                    RxBus.get().post("MeGroupFragment_LIST_CHANGE", "");
                                    finish();
                                }

                                @Override
                                public void onRequestFailed(String tag, HttpException exception) {
                                    hiddenProgressBar();
                                    Utils.showToast("班长转让失败");
                                }
                            });
                        }
                    });
        }else{
            if (userRoleId ==1) {
                // A target with role 2 is offered demotion to 3; any other target role, 1
                // included, is offered promotion to 2.
                if (groupManagerUser.getUserRoleid() == 2) {
                    actionSheet.addSheetItem("降为组员", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                            new DvActionSheet.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    modifyUser(groupId,groupManagerUser.getUserId(),3);
                                }
                            }
                    );
                }else{
                    actionSheet.addSheetItem("提升为副班长", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                            new DvActionSheet.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    modifyUser(groupId,groupManagerUser.getUserId(),2);
                                }
                            }
                    );
                }
                actionSheet.addSheetItem("移除组员",DvActionSheet.SheetItemColor.Red,
                        new DvActionSheet.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                delUser(groupId,groupManagerUser.getUserId());
                            }
                        });
            }else if (userRoleId ==2){
                // Compares the tapped user's id with the logged-in user's id, so a role-2 viewer
                // is never offered removal of their own entry.
                if (groupManagerUser.getUserId() != UserMode.getInstance().getUser().getId()) {
                    actionSheet.addSheetItem("移除组员",DvActionSheet.SheetItemColor.Red,
                            new DvActionSheet.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    delUser(groupId,groupManagerUser.getUserId());
                                }
                            });
                }
            }
        }

        actionSheet.show();
    }

    /**
     * 修改用户角色
     */
    public void modifyUser(int groupId,int userId,int userRoleid) {
        showProgressBar();
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        params.put("userId",userId);
        params.put("userRoleid",userRoleid);
        // Uses the HttpListener overload, which takes the tag, the URL and then the params, unlike
        // the params-first SimpHttpListener calls used for the list and the transfer.
        HttpProcess.doPost("group/user/modify","http://api.sample-host.example/app/group/user/modify", params, new HttpListener<JSONObject>() {

            @Override
            public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject jsonObj, DataType dataType) {
                super.onDone(request, responseHeaders, jsonObj, dataType);
                hiddenProgressBar();
                try {
                    // getString throws when "code" is absent, which sends control to the catch
                    // below.
                    if (jsonObj.getString("code").equals("success")) {
                        Utils.showToast("设置成功");
                        mRefreshPublicView.beginRefreshing();
                    }else{
                        Utils.showToast(jsonObj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException exception) {
                hiddenProgressBar();
                Utils.showToast("设置失败");
                super.onRequestFailed(request, exception);
            }


            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject jsonObj) {

                super.onRequestFinish(request, responseHeaders, jsonObj);
            }
        });
    }

    /**
     * 删除用户
     */
    public void delUser(int groupId,int userId){
        showProgressBar();
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        params.put("userId",userId);
        HttpProcess.doPost("group/user/del","http://api.sample-host.example/app/group/user/del", params, new HttpListener<JSONObject>() {

            @Override
            public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject jsonObj, DataType dataType) {
                hiddenProgressBar();
                super.onDone(request, responseHeaders, jsonObj, dataType);
                try {
                    if (jsonObj.getString("code").equals("success")) {
                        Utils.showToast("已移除该用户");
                        // Posts the same event key that the transfer posts, then reloads the list
                        // from page 1.
                        RxBus.get().post("GroupSetActivity_GROUP_INFO_CHANGE","freshInfo");
                        mRefreshPublicView.beginRefreshing();
                    }else{
                        Utils.showToast(jsonObj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException exception) {
                hiddenProgressBar();
                Utils.showToast("移除用户失败");
                super.onRequestFailed(request, exception);
            }


            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject jsonObj) {

                super.onRequestFinish(request, responseHeaders, jsonObj);
            }
        });
    }

    /**
     * 开始进入下拉刷新
     */
    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Resetting to page 1 pairs with the "fresh" tag, which makes onDone drop the old sections
        // before filling in the new page.
        pageNo = 1;
        requestData(pageNo, false);
    }

    /**
     * 开始加载更多
     */
    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // pageNo is advanced before the request; onDone and onRequestFailed step it back when a
        // load-more fails, so the next attempt asks for the same page.
        pageNo++;
        requestData(pageNo, true);
        return true;
    }

    /**
     * istart is the 1-based page number. The tag chosen here is passed back to onDone and
     * onRequestFailed, which use it to decide between replacing the list and appending to it.
     */
    protected void requestData(int istart, boolean isLoadMore) {

        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        params.put("pageNo", istart);
        params.put("pageSize", PAGE_SIZE);
        if (isLoadMore) {
            HttpProcess.doPost(params, "loadmore", Constants.getUrl("group/users"), this);
        } else {
            HttpProcess.doPost(params, "fresh", Constants.getUrl("group/users"), this);
        }
    }

    @Override
    public void onDone(String tag, JSONObject jsonObject, DataType dataType) {
        // Either request type can land here, so both indicators are stopped and load-more is
        // enabled again on every response.
        mRefreshPublicView.endRefresh();
        mRefreshPublicView.endLoadingMore();
        mRefreshPublicView.enableLoadMore();
        try {
            if (HttpUtil.httpDataVerify(jsonObject)) {
                // The response is expected to hold a "json" object with a "list" array; if either
                // is absent, a JSONException goes to the format-error branch.
                JSONObject josn = jsonObject.getJSONObject("json");
                //Item 列表
                String match = josn.getJSONArray("list").toString();
                List<GroupManagerUser> itm = Json.StringToList(match, GroupManagerUser.class);
                //获取第一页的时候,清空原有源
                if ("fresh".equals(tag)) {
                    adaper.getGroupList().clear();
                    adaper.getUserHashMap().clear();
                }
                // Sections follow the order in which each role first appears across pages. For
                // example, users with roles A, B, A give sections [A, B], with A holding the first
                // and third user and B the second.
                for (GroupManagerUser item:itm){
                   //按角色分组
                    if (!adaper.getGroupList().contains(item.getUserRole())) {
                        adaper.getGroupList().add(item.getUserRole());
                    }
                    //将用户按角色添加到map中
                    if (adaper.getUserHashMap().get(item.getUserRole()) == null) {
                        ArrayList<GroupManagerUser> members = new ArrayList<GroupManagerUser>();
                        members.add(item);
                        adaper.getUserHashMap().put(item.getUserRole(),members);
                    }else{
                        ArrayList<GroupManagerUser> members = adaper.getUserHashMap().get(item.getUserRole());
                        members.add(item);
                        adaper.getUserHashMap().put(item.getUserRole(),members);
                    }
                }
                adaper.notifyDataSetChanged();
                // Every section is expanded after each load, so all members stay visible without
                // tapping a header.
                for (int i =0;i<adaper.getGroupCount();i++){
                    mExpList.expandGroup(i);
                }

            } else {
                // Rolls back the increment from onDvRefreshLayoutBeginLoadingMore. For example,
                // pageNo 3 goes back to 2, and the next load-more requests page 3 again.
                if ("loadmore".equals(tag)) {
                    pageNo--;
                }
                HttpUtil.httpShowMsg(jsonObject);
            }

        } catch (JSONException je) {
            // A malformed load-more page is rolled back in the same way, so the page can be
            // requested again.
            if ("loadmore".equals(tag)) {
                pageNo--;
            }
            Utils.showToast("数据格式错误");
        }
    }

    /**
     * Cached responses are ignored; only the network result in onDone fills the list.
     */
    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject jsonObject) {

    }

    /**
     * A network failure stops both indicators and, for load-more, restores pageNo. No message is
     * shown to the user.
     */
    @Override
    public void onRequestFailed(String tag, HttpException exception) {
        mRefreshPublicView.endRefresh();
        mRefreshPublicView.endLoadingMore();
        mRefreshPublicView.enableLoadMore();
        if ("loadmore".equals(tag)) {
            pageNo--;
        }
    }
}
