/*
 * Shows a single-choice list of fixed report reasons and hands the picked reason on to the
 * evidence step. The extras passed to start() are read in onCreate and kept in type and typeID.
 * initView fills the list, and each row tap stores its index in selected and enables the toolbar
 * button that onCreateOptionsMenu creates. When that button is pressed, onClick packs type, typeID
 * and the chosen reason text into a ReportBean, opens EvidenceActivity with it and closes this
 * screen.
 */
package com.bratavia.ui.field.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.ReportBean;
import com.bratavia.ui.adapter.ReportChoiceReasonAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.widgets.smoothcheckbox.SmoothCheckBox;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.githang.android.snippet.adapter.ChoiceListAdapter;

import java.util.ArrayList;
import java.util.List;

/** 选择举报原因 */
public class ReportChoiceReasonActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values callers pass as reportType; this class only copies the number into the ReportBean and
     * never branches on it.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_DYNIMC = 3;
    public static final int TYPE_COMMENT = 4;

    @Bind(R.id.list_choice_reason)
    ListView listView;

    /**
     * Backing list for the adapter, so a row position indexes straight into it; initView fills it
     * once per onCreate.
     */
    private List<String> cities = new ArrayList<>();
    private String[] beans = {
            "色情低俗",
            "赌博",
            "政治敏感",
            "欺诈骗钱",
            "违法（暴力恐怖、违禁品等）"};

    private ChoiceListAdapter<String> listAdapter;
    /**
     * Holds -1 while no row has been tapped; onClick refuses to continue in that state, so any
     * other value must be a valid index into cities.
     */
    private int selected = -1;
    private ReportChoiceReasonAdapter adapter;
    private TextView btnSend;

    private int type;
    private int typeID;
    private ReportBean reportBean;

    /**
     * Both IDs travel as int extras under the keys that onCreate reads back.
     */
    public static void start(Context context, int reportType, int typeID) {
        Intent starter = new Intent(context, ReportChoiceReasonActivity.class);
        starter.putExtra("report_type", reportType);
        starter.putExtra("report_type_id", typeID);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_choice_reason;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("选择原因");
        // A missing extra reads back as 0, which matches none of the TYPE_ constants.
        type = getIntent().getIntExtra("report_type", 0);
        typeID = getIntent().getIntExtra("report_type_id", 0);
        selected = -1;
        initView();
    }

    private void initView() {
        cities.add("色情低俗");
        cities.add("赌博");
        cities.add("政治敏感");
        cities.add("欺诈骗钱");
        cities.add("违法（暴力恐怖、违禁品等）");
        // R.id.checkedView is given to the adapter as the row's check view, and holdView caches
        // both child views so bindData can fetch them by id.
        listAdapter = new ChoiceListAdapter<String>(this, R.layout.item_choice_reason, cities, R.id.checkedView) {

            @Override
            protected void holdView(ChoiceListAdapter.ChoiceLayout view) {
                view.hold(R.id.city_item_tv);
                view.hold(R.id.checkedView);
            }

            @Override
            protected void bindData(ChoiceListAdapter.ChoiceLayout view, int position, String data) {
                TextView textView = (TextView) view.get(R.id.city_item_tv);
                SmoothCheckBox checkBox = (SmoothCheckBox) view.get(R.id.checkedView);
                // Every bound row is drawn unchecked; only the item click handler sets a tick, on
                // the row view it was handed.
                checkBox.setChecked(false, true);
                textView.setText(data);
            }

        };
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // btnSend is assigned in onCreateOptionsMenu, and tapping a row enables it and
                // switches its colour from the disabled look.
                btnSend.setEnabled(true);
                btnSend.setTextColor(getResources().getColor(R.color.btn_normal_click));
                SmoothCheckBox checkBox = (SmoothCheckBox) view.findViewById(R.id.checkedView);
                checkBox.setChecked(true, true);
                // Example: tapping the third row gives position 2, so onClick later sends
                // cities.get(2), "政治敏感".
                selected = position;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dynamic_send:
                // A new ReportBean is built on each press, so it always carries the latest
                // selection.
                if (selected != -1) {
                    reportBean = new ReportBean();
                    reportBean.setType(type);
                    reportBean.setTypeID(typeID);
                    reportBean.setReason(cities.get(selected));
                    EvidenceActivity.start(this, reportBean);
                    // Finishing after the start means the back key from the evidence screen skips
                    // this list.
                    finish();
                } else {
                    DvToastUtil.showToast(this, "请选择举报原因");
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        View view = getLayoutInflater().inflate(R.layout.view_menu_button_nobg, null);
        btnSend = (TextView) view.findViewById(R.id.btn_dynamic_send);
        btnSend.setText("下一步");
        // The button begins disabled in the unselected colour until a row is tapped.
        btnSend.setEnabled(false);
        btnSend.setTextColor(getResources().getColor(R.color.btn_unable_click));
        btnSend.setOnClickListener(this);
        // Size is 60 by 30 dp, converted to pixels for the toolbar.
        android.support.v7.widget.Toolbar.LayoutParams params = new android.support.v7.widget.Toolbar.LayoutParams((int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(params);
        // The custom button replaces the view of the menu_group_down item from menu_group_info.
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);
        return true;
    }
}
