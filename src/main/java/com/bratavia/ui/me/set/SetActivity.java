/*
 * Shows the settings screen, where each row opens account info, the blacklist or the about page,
 * logs the user out, or chooses a learning objective. All row clicks go through onClick.
 * getLearList fills the picker and netDatas so that index i in both lists is the same objective.
 * Picking entry i in the picker sends that entry's id through setObjective. Logging out needs a
 * confirm in a dialog, after which the screen opens LoginActivity and closes itself.
 */
package com.bratavia.ui.me.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bratavia.MyApplication;
import com.bratavia.R;
import com.bratavia.entity.SetObjectiveBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.login.LoginActivity;
import com.dv.Utils.DvDialog;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：设置界面
 */

public class SetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These bound fields stay null until ButterKnife.bind runs in onCreate, so setClick must only
     * run after binding.
     */
    @Bind(R.id.set_id_info_rl)
    RelativeLayout set_id_info_rl;
    @Bind(R.id.set_about_rl)
    RelativeLayout set_about_rl;
    @Bind(R.id.set_backlist_rl)
    RelativeLayout set_backlist_rl;
    @Bind(R.id.set_back_rl)
    RelativeLayout set_back_rl;
    @Bind(R.id.set_gold_rl)
    RelativeLayout set_gold_rl;
    @Bind(R.id.set_obj_tv)
    TextView set_obj_tv;
    /**
     * Created in setClick; it stays empty until getLearList calls setPicker.
     */
    OptionsPickerView pvOptions;
    /**
     * Names shown by the picker, appended in the same order as netDatas, so a picker index is also
     * an index into netDatas.
     */
    private ArrayList<String> options2Items = new ArrayList<>();
    /**
     * Replaced as a whole by getLearList; the entry at the picked index supplies the id that
     * setObjective posts.
     */
    private ArrayList<SetObjectiveBean.JsonBean.ListBean> netDatas = new ArrayList<>();
    /**
     * Request tag that both the objectives list request and the objective update request pass to
     * HttpProcess.doPost.
     */
    private static final String BALCK_LIST = "black_list";
    /**
     * Static, so the last picked index is shared by every SetActivity instance rather than kept
     * per screen.
     */
    private static int tag_obj;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setClick, which sets listeners on the bound views.
        ButterKnife.bind(this);
        setActivityTitle("设置");
        setClick();
        getLearList();
    }

    private void setClick() {
        set_id_info_rl.setOnClickListener(this);
        set_about_rl.setOnClickListener(this);
        set_backlist_rl.setOnClickListener(this);
        set_back_rl.setOnClickListener(this);
        set_gold_rl.setOnClickListener(this);
        pvOptions = new OptionsPickerView(this);
        // Only the first-level index is used because setPicker is given a single flat list;
        // option2 and options3 are ignored.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                set_obj_tv.setText(options2Items.get(options1));
                tag_obj = options1;
                // Calls setObjective at most once, and only if tag_obj is a valid index into
                // netDatas. For example, picking index 2 of three objectives posts
                // netDatas.get(2).getId(); if netDatas is shorter, nothing is sent.
                for (int i = 0; i < netDatas.size(); i++) {
                    if (i == tag_obj)
                        setObjective(netDatas.get(i).getId());
                }
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SetActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        // The six views bound in onCreate must exist in this layout, or the required-view lookup
        // fails.
        return R.layout.activity_set;
    }

    @Override
    public void onClick(View v) {
        // Only the five rows registered in setClick are routed here; any other id falls through
        // with no action.
        switch (v.getId()) {
            case R.id.set_gold_rl://目标选择
                pvOptions.show();
                break;
            case R.id.set_id_info_rl://帐号信息
                AccountInfoActivity.start(SetActivity.this);
                break;
            case R.id.set_backlist_rl://黑名单
                BlacklistActivity.start(SetActivity.this);
                break;
            case R.id.set_about_rl://关于我们
                AboutAppActivity.start(SetActivity.this);
                break;
            case R.id.set_back_rl://退出当前账号
                // Only the confirm button logs out; the cancel listener has no code.
                DvDialog.UIAlter(this, "确定退出当前账号？", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // loginOut runs before LoginActivity is opened, and finish then removes
                        // this screen so Back does not return to it.
                        MyApplication.getInstance().loginOut();
                        LoginActivity.start(SetActivity.this);
                        finish();
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
        }
    }

    /**
     * 获取学习目标列表
     */
    private void getLearList() {
        // The request posts no parameters.
        RequestParams params = new RequestParams();

        HttpProcess.doPost(BALCK_LIST, "http://api.host.example/app/my/setting/objectives", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> r, Map<String, String> requestHeaders, JSONObject response, DataType type) {
                super.onDone(r, requestHeaders, response, type);

                try {
                    // Parsing errors, or a null json or list, throw here and land in the catch
                    // below, so the picker and label keep their earlier state.
                    SetObjectiveBean bean = DvGsonUtil.getInstance().getEntity(SetObjectiveBean.class, response.toString());
                    netDatas = (ArrayList<SetObjectiveBean.JsonBean.ListBean>) bean.getJson().getList();
                    // select stays 0 when there is no saved objective name or no name matches, so
                    // the picker opens on the first entry. If several names match, the last one
                    // wins. For example, with [A, B, C] and saved name B, select ends as 1.
                    int select = 0;
                    for (int i = 0; i < netDatas.size(); i++) {
                        options2Items.add(netDatas.get(i).getName());
                        if (!TextUtils.isEmpty(bean.getJson().getMyObjectiveName()) && bean.getJson().getMyObjectiveName().equals(netDatas.get(i).getName())) {
                            select = i;
                        }
                    }
                    // setSelectOptions must come after setPicker so that select refers to the list
                    // just loaded.
                    pvOptions.setPicker(options2Items);
                    pvOptions.setCyclic(false, true, true);
                    // Shows the saved name as the server sent it, even when the name matches no
                    // entry in the list.
                    set_obj_tv.setText(bean.getJson().getMyObjectiveName());
                    pvOptions.setSelectOptions(select);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFailed(Request<?> r, HttpException exception) {
                super.onRequestFailed(r, exception);
            }

            @Override
            public void onRequestFinish(Request<?> r, Map<String, String> requestHeaders, JSONObject response) {
                super.onRequestFinish(r, requestHeaders, response);
            }
        });
    }

    /**
     * 设置学习目标
     */
    private void setObjective(int id) {
        RequestParams params = new RequestParams();
        // id comes from the netDatas entry at the picked index.
        params.put("objectiveId", id);
        HttpProcess.doPost(BALCK_LIST, "http://api.host.example/app/my/setting/objective", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> r, Map<String, String> requestHeaders, JSONObject response, DataType type) {
                super.onDone(r, requestHeaders, response, type);

                try {
                    // The update counts as successful only when code equals the string success;
                    // any other code shows the server's message. If code or message is missing,
                    // getString throws JSONException, which is only printed, so no toast appears.
                    if (response.getString("code").equals("success")) {
                        DvToastUtil.showToast(SetActivity.this, "设置成功");
                    } else {
                        DvToastUtil.showToast(SetActivity.this, response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Beyond the parent's handling, a failed update shows the user nothing.
            @Override
            public void onRequestFailed(Request<?> r, HttpException exception) {
                super.onRequestFailed(r, exception);
            }

            @Override
            public void onRequestFinish(Request<?> r, Map<String, String> requestHeaders, JSONObject response) {
                super.onRequestFinish(r, requestHeaders, response);
            }
        });
    }
}
