/*
 * Edits one text value for a caller and returns it through the activity result. startForResult
 * puts the field key, the current value and, optionally, a user id into the intent. onCreate reads
 * them and sets the title and hint for the keys name, announce, description and remark.
 * onCreateOptionsMenu builds a custom toolbar button, fills the editor with the value and keeps
 * the button's clickable state in step with the text. onClick checks the text against a per-key
 * length limit and, if it passes, returns the key, new value and user id with RESULT_OK, then
 * finishes.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Widgets.DvClearEditText;
import com.dv.Widgets.ShareButton;

/**
 * 修改圈层信息界面
 */
public class ModifyGroupInfoActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.edit_group_info)
    DvClearEditText edit_group_info;

    /**
     * Created in onCreateOptionsMenu, so it stays null until the menu is built; this activity is
     * its click listener.
     */
    private ShareButton btnSend;//确定/保存按钮

    public static final String MODFIFY_FILED = "MODFIFY_FILED";
    public static final String MODFIFY_VALUE = "MODFIFY_VALUE";
    public static final String GROUP_INVI_USER_ID = "GROUP_INVI_USER_ID";
    /**
     * Both starters use this request code, so the caller can recognise this screen's result.
     */
    public static final int MODIFY_USER_INFO_REQUEST_CODE = 0x1001;
    /**
     * Key of the value being edited; it picks the title, hint, button label and length limit, and
     * is sent back unchanged in the result.
     */
    private String filed;
    private String value;
    /**
     * Stays -1 when the launching intent carried no user id, as with the three-argument
     * startForResult; it is put into every result.
     */
    private int inviUserId = -1;

    public static void startForResult(Activity activity, String fidled, String value) {
        Intent starter = new Intent(activity, ModifyGroupInfoActivity.class);
        starter.putExtra(MODFIFY_FILED, fidled);
        starter.putExtra(MODFIFY_VALUE, value);
        activity.startActivityForResult(starter, MODIFY_USER_INFO_REQUEST_CODE);
    }

    public static void startForResult(Activity activity, String fidled, String value, int userId) {
        Intent starter = new Intent(activity, ModifyGroupInfoActivity.class);
        starter.putExtra(MODFIFY_FILED, fidled);
        starter.putExtra(MODFIFY_VALUE, value);
        starter.putExtra(GROUP_INVI_USER_ID, userId);
        activity.startActivityForResult(starter, MODIFY_USER_INFO_REQUEST_CODE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_info;
    }

    @Override
    public void onClick(View v) {
        String modfifyValue = edit_group_info.getText().toString();

        // Empty input is refused before any length check, and the result is set only for input
        // that passes all checks.
        if (DvStrUtil.isEmpty(modfifyValue)) {
            Utils.showToast("修改信息不能为空");
            return;
        }

        // Limits depend on the key: name 10, announce 100 and description 75 characters, with no
        // limit for remark or any other key; an 11-character name, for example, is refused here.
        if ("name".equals(filed) && modfifyValue.length() > 10) {
            Utils.showToast("圈层名称不能大于10个字");
            return;
        }

        if ("announce".equals(filed) && modfifyValue.length() > 100) {
            Utils.showToast("圈层公告不能大于100个字");
            return;
        }

        if ("description".equals(filed) && modfifyValue.length() > 75) {
            Utils.showToast("圈层介绍不能大于75个字");
            return;
        }


        // The key and user id go back unchanged so the caller can tell which value was edited.
        Intent result = new Intent();
        result.putExtra(MODFIFY_FILED, filed);
        result.putExtra(MODFIFY_VALUE, modfifyValue);
        result.putExtra(GROUP_INVI_USER_ID, inviUserId);
        setResult(RESULT_OK, result);
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        // Inflated with a null parent, so its layout params are set explicitly below.
        View view = getLayoutInflater().inflate(R.layout.view_menu_button_diy, null);
        btnSend = (ShareButton) view.findViewById(R.id.btn_dynamic_send);

        // remark shows the confirm label, and every other key shows the save label.
        if ("remark".equals(filed))
            btnSend.setText("确定");
        else
            btnSend.setText("保存");
        btnSend.setOnClickListener(this);
        edit_group_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Calls setClick(false) while the editor is empty and setClick(true) otherwise.
                if (DvStrUtil.isEmpty(edit_group_info.getText().toString())) {
                    btnSend.setClick(false);
                } else {
                    btnSend.setClick(true);
                }
            }
        });
        // Set after the watcher is added so the watcher also runs for the prefilled value and sets
        // the button's first state, for example setClick(false) when the value is empty.
        edit_group_info.setText(value);
        // The button is 60 by 30 dp, converted to pixels.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60),
                (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(layoutParams);

        // Puts the custom button in place of the menu_group_down item's view.
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // onCreateOptionsMenu depends on filed and value for the button label and the prefilled
        // text, so both are read here.
        filed = getIntent().getStringExtra(MODFIFY_FILED);
        value = getIntent().getStringExtra(MODFIFY_VALUE);
        inviUserId = getIntent().getIntExtra(GROUP_INVI_USER_ID, -1);
        if ("name".equals(filed)) {
            setActivityTitle("圈层名称");
            edit_group_info.setHint("输入圈层名称，不超过10个字");
        } else if ("announce".equals(filed)) {
            setActivityTitle("圈层公告");
            edit_group_info.setHint("输入圈层公告,不超过100个字");
        } else if ("description".equals(filed)) {
            setActivityTitle("圈层介绍");
            edit_group_info.setHint("输入圈层介绍，不超过75个字");
        } //备注
        else if ("remark".equals(filed)) {
            setActivityTitle("邀请好友");
        }
    }


}
