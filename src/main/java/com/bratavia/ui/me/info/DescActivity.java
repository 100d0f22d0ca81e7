/*
 * Lets the user edit a profile description of up to 50 characters and hands the text back to the
 * caller through setResult. The caller starts it with startForResult, passing the current text.
 * The text is placed into the field in onCreateOptionsMenu, where the toolbar confirm button is
 * also built. A TextWatcher keeps a remaining-characters counter and trims input that goes past
 * the limit.
 */
package com.bratavia.ui.me.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvViewUtil;
import com.dv.Widgets.ShareButton;

public class DescActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.desc_content_et)
    EditText desc_content_et;
    @Bind(R.id.desc_ok_sbt)
    ShareButton desc_ok_sbt;
    @Bind(R.id.text_num)
    TextView mNums;
    private TextView btnSend;
    /**
     * Initial text from the Intent's "desc" extra; may be null, and stays null when the screen is
     * restored so the restored edit is kept.
     */
    String desc;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("个人简介");
        if (savedInstanceState == null) {
            desc = getIntent().getStringExtra("desc");
        }
        setClick();
    }

    private void setClick() {
        desc_ok_sbt.setOnClickListener(this);
        desc_content_et.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Keeps the latest text so afterTextChanged can check its length against the 50 limit.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            public void afterTextChanged(Editable s) {
                // Counter shows the characters left, e.g. 47 typed shows 3; before trimming it can
                // go negative.
                int number = 50 - s.length();
                mNums.setText(number + "");

                selectionStart = desc_content_et.getSelectionStart();
                selectionEnd = desc_content_et.getSelectionEnd();

                // When the text exceeds 50, the character just before the cursor is removed and
                // the text is set again. Because of this, the excess input is dropped at the
                // typing point rather than at the end.
                if (temp.length() > 50) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    desc_content_et.setText(s);
                    desc_content_et.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * The result comes back under the same "desc" extra with RESULT_OK, and only via the toolbar
     * button.
     */
    public static void startForResult(Activity activity, String desc, int requestCode) {
        Intent starter = new Intent(activity, DescActivity.class);
        starter.putExtra("desc", desc);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_desc;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dynamic_send:
                Intent intent = new Intent();
                intent.putExtra("desc", desc_content_et.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        View view = getLayoutInflater().inflate(R.layout.view_menu_button_nobg, null);
        btnSend = (TextView) view.findViewById(R.id.btn_dynamic_send);
        btnSend.setText("确定");
        // Prefill happens here rather than in onCreate, so the field and counter show the passed
        // text only once the options menu is built; e.g. a 12-character description shows 38.
        if (!TextUtils.isEmpty(desc)) {
            desc_content_et.setText(desc);
            mNums.setText((50 - desc.length()) + "");
        }
        btnSend.setOnClickListener(this);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                (int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(params);
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);
        return true;
    }
}
