/*
 * Screen where the user types a reply of up to 200 characters and returns it to the screen that
 * started it. startForResult opens it with REQUEST_CODE. A text watcher and onCreateOptionsMenu
 * keep the toolbar "完成" button enabled only while the field is non-empty. commitResource validates
 * the trimmed text and hands it back under the "text" extra.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Widgets.ShareButton;

/**
 * 填写对接资源回复
 */
public class SendResouceReplayActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * The caller matches this code in onActivityResult to find the reply.
	 */
	public static final int REQUEST_CODE = 102;
	public static void startForResult(Activity context) {
		Intent intent = new Intent(context,SendResouceReplayActivity.class);
		context.startActivityForResult(intent, REQUEST_CODE);
	}
	ShareButton btnSend;
	@Bind(R.id.et_replay)EditText et_replay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		setActivityTitle("我有资源");
		et_replay.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			@Override
			public void afterTextChanged(Editable s) {
				// The button exists only after onCreateOptionsMenu, so earlier edits are skipped
				// here. The menu sets the initial state itself.
				if(btnSend == null){
					return;
				}
				// This check uses untrimmed text, so spaces alone enable the button.
				// commitResource then rejects them with a toast.
				if(!TextUtils.isEmpty(et_replay.getText().toString())){
					btnSend.setClick(true);
				}else{
					btnSend.setClick(false);
				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_send_resource_replay;
	}

	public void commitResource(){
		String text = et_replay.getText().toString().trim();
		if(DvStrUtil.isEmpty(text)){
			Utils.showToast("回复不能为空");
			return;
		}
		// Length is measured after trimming, so surrounding spaces do not count toward the
		// 200-character limit.
		if(text.length() > 200){
			Utils.showToast("回复请控制在200字内");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("text", text);
		// Result code RESULT_OK and the "text" extra are what the caller reads. Pressing back ends
		// the screen without setting this result.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dynamic_send:
			commitResource();
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_group_info, menu);
		View v = getLayoutInflater().inflate(R.layout.view_menu_button_diy, null);
		btnSend = (ShareButton) v.findViewById(R.id.btn_dynamic_send);
		btnSend.setText("完成");
		btnSend.setOnClickListener(this);
		// The initial enabled state comes from the text already in the field, since the menu may
		// be built after the user starts typing.
		btnSend.setClick(!TextUtils.isEmpty(et_replay.getText().toString()));
		Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams((int)DvViewUtil.dp2px(60), (int)DvViewUtil.dp2px(30));
        v.setLayoutParams(layoutParams);
		MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), v);
		return true;

	}

}
