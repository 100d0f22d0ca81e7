/*
 * Reads the phone's contacts, asks the server which of them can be invited to a group, and shows
 * each contact with a button that matches its status. onCreate restores the GroupInfo from the
 * JSON extra that statrt writes, loads contacts once into mListDatas, builds the list and calls
 * requestData, which pull-to-refresh also triggers. requestData sends the whole contact list and
 * replaces the rows with the server's reply. An invite click posts the phone number through
 * inviUser and, on success, runs requestData again so the row's status updates.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.GroupInfo;
import com.bratavia.entity.GroupInviPhoneUser;
import com.bratavia.entity.PhoneBean;
import com.bratavia.injector.module.FindContactsMod;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.VerticalSwipeRefreshLayout;
import com.dv.Utils.DvStrUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目名称:BrataVia
 * 类描述:邀请手机通讯录同学
 */
public class InviteStudentsFromMoblieActivity extends BaseActivity {

    public static final String GROUP_INFO = "GROUP_INFO";
    @Bind(R.id.swipe_container)
    VerticalSwipeRefreshLayout swipe_container;
    @Bind(R.id.list_public)
    ListView list_public;

    private GroupInfo groupInfo;
    /**
     * Contacts are read once in onCreate, and every requestData sends this same list, so contacts
     * added later appear only after the screen is reopened.
     */
    private ArrayList<PhoneBean> mListDatas;
    /**
     * Rows come only from the server reply, not directly from mListDatas.
     */
    private SpBaseAdapter<GroupInviPhoneUser> phoneAdapter = null;

    public static void statrt(Activity context, GroupInfo info){
        Intent starter = new Intent(context, InviteStudentsFromMoblieActivity.class);
        starter.putExtra(GROUP_INFO, Json.ObjToString(info));
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_students_from_moblie;
    }


    /**
     * Inflates a row only when no recycled view is passed in; bindData sets text, background,
     * enabled state and listener on every call, so a reused row keeps nothing from its earlier
     * contact.
     */
    private void initList(){
        phoneAdapter = new SpBaseAdapter<GroupInviPhoneUser>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_phone_contact, parent, false);
                }
                return convertView;
            }

            @Override
            public void bindData(int position, View convertView, final GroupInviPhoneUser itemData) {

                TextView text_phone_name_tv = SPViewHodler.get(convertView, R.id.text_phone_name_tv);
                TextView text_phone_invite = SPViewHodler.get(convertView, R.id.text_phone_invite);
                text_phone_name_tv.setText(itemData.getName());

                // userStatus 0 shows an enabled invite button that sends this contact's phone; 1
                // shows a disabled grey same-circle label; any other value shows a disabled grey
                // invited label. The disabled cases also clear the click listener.
                if(itemData.getUserStatus() == 0){
                    text_phone_invite.setText("邀请");
                    text_phone_invite.setBackgroundResource(R.drawable.shape_chat_send_bg);
                    text_phone_invite.setEnabled(true);
                    text_phone_invite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inviUser(itemData.getPhone());

                        }
                    });
                }else if(itemData.getUserStatus() == 1){
                    text_phone_invite.setText("同圈层");
                    // Color.argb(0xff, 0xcc, 0xcc, 0xcc) is an opaque light grey.
                    text_phone_invite.setBackgroundColor(Color.argb(0xff, 0xcc, 0xcc, 0xcc));
                    text_phone_invite.setEnabled(false);
                    text_phone_invite.setOnClickListener(null);
                }else{
                    text_phone_invite.setText("已邀请");
                    text_phone_invite.setBackgroundColor(Color.argb(0xff, 0xcc, 0xcc, 0xcc));
                    text_phone_invite.setEnabled(false);
                    text_phone_invite.setOnClickListener(null);
                }

            }
        };
        list_public.setAdapter(phoneAdapter);
    }

    /**
     * Posts the phone number and group id to group/user/phoneinvite; a successful invite reloads
     * every status instead of updating a single row.
     */
    public void inviUser(final String phone){
        RequestParams params = new RequestParams();
        params.put("groupId", groupInfo.getId());
        params.put("phone", phone);

        HttpProcess.doPost(params, "", Constants.getUrl("group/user/phoneinvite"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String tag, HttpException httpException) {
                swipe_container.setRefreshing(false);
                Utils.showToast("邀请失败");
            }

            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject result) {

            }

            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {
                if (HttpUtil.httpDataVerify(result)) {
                    Utils.showToast("邀请成功");
                    requestData();
                } else {
                    Utils.showToast("邀请失败");
                }
            }
        });
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("邀请手机联系人");

        // An empty extra or a group that fails to parse closes the screen, and an empty contact
        // list does too after a toast, so requestData can rely on groupInfo and mListDatas being
        // set.
        String boss_info = getIntent().getStringExtra(GROUP_INFO);
        if (DvStrUtil.isEmpty(boss_info)) {
            finish();
        }else {
            groupInfo = Json.StringToObj(boss_info, GroupInfo.class);
            if (groupInfo == null) {
                finish();
            }else {


                mListDatas = FindContactsMod.getPhoneContacts(this);
                if(mListDatas == null || mListDatas.isEmpty()){
                    Utils.showToast("您手机里面没有联系人");
                    finish();
                }else{

                    initList();

                    swipe_container.setColorSchemeResources(android.R.color.holo_blue_light,
                            android.R.color.holo_red_light, android.R.color.holo_orange_light,
                            android.R.color.holo_green_light);
                    swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            requestData();
                        }
                    });

                    requestData();
                }
            }
        }

    }


    /**
     * Sends the group id and the contact list, as a JSON string, to group/user/phonestatus; the
     * reply's json array is parsed into GroupInviPhoneUser rows that replace the adapter items.
     */
    public void requestData(){

        RequestParams params = new RequestParams();
        params.put("groupId", groupInfo.getId());
        params.put("json", Json.ObjToString(mListDatas));


        HttpProcess.doPost(params, params.toString(), Constants.getUrl("group/user/phonestatus"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String tag, HttpException httpException) {
                swipe_container.setRefreshing(false);
                Utils.showToast("同步数据失败");
            }

            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject result) {

            }

            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {
                // The spinner stops on every completion. Rows are replaced only after a verified
                // reply parses, so a failed check or a parse error leaves the previous rows in
                // place and shows a toast.
                swipe_container.setRefreshing(false);

                boolean isOk = HttpUtil.httpDataVerify(result);
                if (isOk) {

                    try {
                        JSONArray json = result.getJSONArray("json");
                        List<GroupInviPhoneUser> datas = Json.StringToList(json.toString(), GroupInviPhoneUser.class);

                        phoneAdapter.getItems().clear();
                        phoneAdapter.getItems().addAll(datas);
                        phoneAdapter.notifyDataSetChanged();
                    }catch (JSONException e){
                        Utils.showToast("同步数据失败");
                        e.printStackTrace();
                    }


                }else{
                    Utils.showToast("同步数据失败");
                }

            }
        });
    }

}
