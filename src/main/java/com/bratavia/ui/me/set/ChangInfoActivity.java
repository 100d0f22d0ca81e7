/*
 * Lets the user edit one text value, either a person's name or a company name, and hands it back
 * to the calling screen as an activity result. startForResult packs the mode and the current value
 * into the intent, and initData reads them back to set the title, hint and length cap. The confirm
 * button that onCreateOptionsMenu places in the toolbar routes into onClick, which checks the
 * length and returns the text under a mode-specific key before finishing.
 */
package com.bratavia.ui.me.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvViewUtil;

public class ChangInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate, so initData can only touch it after binding.
     */
    @Bind(R.id.edit_info)
    EditText edit_info;
    public static final String SET_USER_NAME = "set_user_name";
    public static final String SET_COMPANY = "set_company";
    private TextView btnSend;
    /**
     * Mode read from the intent. It must not be null, since switching on a null String throws. A
     * value other than the two constants leaves the field unconfigured and the confirm button
     * doing nothing.
     */
    private String type;
    private String cache;

    /**
     * The caller receives RESULT_OK with the text under "user_name" or "company_name", matching
     * the type given here. cache pre-fills the field.
     */
    public static void startForResult(Activity activity, int requestCode, String type, String cache) {
        Intent intent = new Intent(activity, ChangInfoActivity.class);
        intent.putExtra("JUMP_TYPE", type);
        intent.putExtra("JUMP_MESSAGE", cache);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        type = getIntent().getStringExtra("JUMP_TYPE");
        cache = getIntent().getStringExtra("JUMP_MESSAGE");
        switch (type) {
            case SET_USER_NAME:
                setActivityTitle("姓名");
                edit_info.setHint("中文姓名");
                // The filter stops typing beyond 6 characters, the same limit onClick checks. The
                // company mode below uses 15.
                edit_info.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                break;
            case SET_COMPANY:
                setActivityTitle("公司名字");
                edit_info.setHint("公司全称");
                edit_info.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                break;
        }
        // A null or empty cache leaves the field blank so the hint shows.
        if (!TextUtils.isEmpty(cache)) {
            edit_info.setText(cache);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chang_info;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dynamic_send:
                switch (type) {
                    case SET_USER_NAME:
                        String message = edit_info.getText().toString();
                        if (!DvStrUtil.isEmpty(message)) {
                            if (message.length() > 6) {
                                Utils.showToast("用户名不能超过6个字");
                                // This break leaves only the inner switch, skipping setResult and
                                // finish, so the screen stays open for correction. An empty entry
                                // passes the check and is returned as an empty string.
                                break;
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("user_name", message);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case SET_COMPANY:
                        String company = edit_info.getText().toString();
                        if (!DvStrUtil.isEmpty(company)) {
                            if (company.length() > 15) {
                                Utils.showToast("公司名称不能超过15个字");
                                break;
                            }
                        }
                        Intent intent2 = new Intent();
                        intent2.putExtra("company_name", company);
                        setResult(RESULT_OK, intent2);
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        // This view replaces the menu item's normal look with a 60 by 30 dp text button. Its
        // clicks reach onClick with id btn_dynamic_send.
        View view = getLayoutInflater().inflate(R.layout.view_menu_button_nobg, null);
        btnSend = (TextView) view.findViewById(R.id.btn_dynamic_send);
        btnSend.setText("确定");
        btnSend.setOnClickListener(this);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(layoutParams);
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);
        return true;
    }
}
