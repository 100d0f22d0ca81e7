/*
 * Shows a list of help article titles loaded from the server, with a toolbar button that opens
 * FeedbackActivity. onCreate builds the adapter over mListDatas and then requests the list. The
 * response is parsed into HelpBean, its items are appended to that same list, and the adapter is
 * notified. Tapping a row opens the article page for that item's id. The toolbar button is created
 * in onCreateOptionsMenu, not taken from the layout.
 */
package com.bratavia.ui.me.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.HelpBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.classmate.LoadURLActivity;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 帮助与反馈页面
 */
public class HelpFeedBackActivity extends BaseActivity implements View.OnClickListener {
    private static final String FEED_BACK = "HelpFeedBackActivity";
    private Button btnSend;
    /**
     * The adapter wraps this exact list, so items appended to it appear after
     * notifyDataSetChanged.
     */
    ArrayList<HelpBean.JsonBean.DatasBean> mListDatas = new ArrayList<>();
    CommonAdapter<HelpBean.JsonBean.DatasBean> mAdapter = null;
    @Bind(R.id.help_lv)
    ListView help_lv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("帮助与反馈");
        setClick();
        getNetData();
    }

    private void setClick() {
        // Each row shows only the item's title.
        mAdapter = new CommonAdapter<HelpBean.JsonBean.DatasBean>(this, mListDatas, R.layout.item_help_feekback) {
            @Override
            public void convert(ViewHolder helper, HelpBean.JsonBean.DatasBean item) {
                helper.setText(R.id.text_title, item.getTitle());
            }
        };
        help_lv.setAdapter(mAdapter);
        help_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoadURLActivity.start(HelpFeedBackActivity.this, "http://api.service.example/article/p/" + mListDatas.get(position).getId(), false);
            }
        });
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, HelpFeedBackActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_feedback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // This button lives in the toolbar action view created in onCreateOptionsMenu, which
            // also attaches this listener.
            case R.id.btn_dynamic_send:
                FeedbackActivity.start(this);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        // A custom 60 by 30 dp button view replaces the menu_group_down item's view. Returning
        // true lets the menu be shown.
        View view = getLayoutInflater().inflate(R.layout.view_menu_button, null);
        btnSend = (Button) view.findViewById(R.id.btn_dynamic_send);
        btnSend.setText("反馈");
        btnSend.setOnClickListener(this);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(params);
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);
        return true;
    }

    private void getNetData() {
        RequestParams params = new RequestParams();
        // A single page of up to 100 articles is requested, and no further pages are fetched.
        params.put("pageSize", Integer.valueOf(100));
        HttpProcess.doPost(FEED_BACK, "http://api.service.example/article/help/list", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject jsonObject, DataType type) {
                super.onDone(request, responseHeaders, jsonObject, type);
                // Items are appended, not replacing the list; getNetData is called once from
                // onCreate.
                HelpBean helpBean = DvGsonUtil.getInstance().getEntity(HelpBean.class, jsonObject.toString());
                mListDatas.addAll(helpBean.getJson().getDatas());
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException exception) {
                super.onRequestFailed(request, exception);
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject obj) {
                super.onRequestFinish(request, responseHeaders, obj);
            }
        });
    }

}
