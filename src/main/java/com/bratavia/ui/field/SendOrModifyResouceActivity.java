/*
 * Screen that creates a new resource post in a group, or edits an existing one, then announces the
 * result in the group's chat. The caller passes the group id, chat id, message extension and, for
 * editing, the existing item through start. onCreate checks these extras and fills the form. The
 * toolbar send button is built in onCreateOptionsMenu and enabled or disabled by the field
 * watchers. A tap runs commitResource, which validates the fields, posts them over HTTP, sends a
 * group chat message and RxBus events, and then closes the screen.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.injector.components.IEditText;
import com.bratavia.injector.presenter.EditTextPresenter;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ImTypeMessage;
import com.bratavia.modle.ResourceListItem;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

public class SendOrModifyResouceActivity extends BaseActivity implements
		View.OnClickListener,TextView.OnEditorActionListener {
	/**
	 * RxBus tags are prefixed with the class's simple name, giving e.g.
	 * "SendOrModifyResouceActivity_SEND_RESOURCE_SUCCESS", so subscribers must use these constants
	 * rather than bare strings.
	 */
	public static final String SEND_RESOURCE_SUCCESS = SendOrModifyResouceActivity.class.getSimpleName() + "_" + "SEND_RESOURCE_SUCCESS";
	public static final String UPDATE_RESOURCE_SUCCESS = SendOrModifyResouceActivity.class.getSimpleName() + "_" + "UPDATE_RESOURCE_SUCCESS";
	private ShareButton btnSend;
	private int groupId;
	/**
	 * Null means create mode and non-null means edit mode; onCreate, onClick and
	 * onCreateOptionsMenu all branch on this.
	 */
	private ResourceListItem item;
	private MessageExp messageExp;// 所属服务或者群组,必需
	private String imId;
	public static void start(Activity context,int groupId,String imId,MessageExp messageexp,ResourceListItem bean){
		Intent intent = new Intent(context,SendOrModifyResouceActivity.class);
		intent.putExtra("groupId", groupId);
		intent.putExtra("imId", imId);
		intent.putExtra("messageExp", messageexp);
		// The bean is passed as a JSON string and turned back into a ResourceListItem in onCreate,
		// so the item class must round-trip through Json.
		intent.putExtra("bean", Json.ObjToString(bean));
		context.startActivity(intent);
	}
	@Bind(R.id.res_need)EditText res_need;
	@Bind(R.id.res_provider)EditText res_provider;
	@Bind(R.id.re_title)EditText re_title;
	@Bind(R.id.text_num_title) TextView text_num_title;
	@Bind( R.id.text_num_desc) TextView text_num_desc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are bound before the extras are checked, so the early finish() paths below still
		// leave the fields set.
		ButterKnife.bind(this);
		// A missing groupId reads as the default -1, and the screen closes at once without showing
		// a form.
		groupId = getIntent().getIntExtra("groupId", -1);
		if(groupId==-1){
			finish();
			return ;
		}
		imId = getIntent().getStringExtra("imId");
		messageExp = getIntent().getParcelableExtra("messageExp");
		if(DvStrUtil.isEmpty(imId)){
			finish();
			return ;
		}
		if(messageExp==null){
			finish();
			return ;
		}
		
		String beanStr = getIntent().getStringExtra("bean");
		// No bean string, or an empty one, leaves item null, which selects create mode.
		if(!DvStrUtil.isEmpty(beanStr)){
			item = Json.StringToObj(beanStr, ResourceListItem.class);
		}
		
		if(item == null){
			setActivityTitle("发布资源需求");
		}else{
			setActivityTitle("修改资源需求");
			// Stored content is a JSON object with "need" and "provide" keys, the same shape
			// commitResource builds.
			res_need.setText(JSON.parseObject(item.getContent()).getString("need"));
			res_provider.setText(JSON.parseObject(item.getContent()).getString("provide"));
			re_title.setText(item.getTitle());
		}
		new EditTextPresenter(new IEditText() {
			@Override
			public void isAllNoEmpty(boolean press) {
				if(btnSend == null) return;
				// press is the presenter's flag for the three fields. On top of it, the title must
				// be 4–25 characters and each body at most 200, matching the limits commitResource
				// checks. These lengths are untrimmed, while commitResource trims first.
				if(press && re_title.getText().length() <= 25 && res_provider.getText().length() <= 200 && res_need.getText().length() <= 200 && re_title.getText().length()>3)
					btnSend.setClick(true);
				else
					btnSend.setClick(false);
			}
		}, re_title, res_provider, res_need);
		res_provider.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
			@Override
			public void afterTextChanged(Editable arg0){
				// This shows how many characters remain of 200 for the provider field, e.g. 150
				// typed shows 50. It goes negative past the limit, e.g. 210 shows -10. The count
				// is written into text_num_title.
				int number = 200 - arg0.length();
				text_num_title.setText(number + "");
			}
		});
		res_need.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
			@Override
			public void afterTextChanged(Editable arg0){
				// The same remaining-of-200 count, here for the need field, shown in
				// text_num_desc.
				int number = 200 - arg0.length();
				text_num_desc.setText(number + "");
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_send_resource;
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast, on trimmed text.
	 * When update is true, item must be non-null for its id; onClick passes true only in that
	 * case.
	 */
	public void commitResource(final boolean update){
		String title = re_title.getText().toString().trim();
		String provicer = res_provider.getText().toString().trim();
		String need = res_need.getText().toString().trim();
		if(DvStrUtil.isEmpty(title)){ Utils.showToast("标题不能为空"); return; }
		if(title.length() < 4 || title.length() > 25){ Utils.showToast("标题长度为(4-25字)"); return; }
		if(DvStrUtil.isEmpty(provicer)){ Utils.showToast("资源描述不能为空"); return; }
		if(provicer.length() > 200){ Utils.showToast("资源描述请控制在200字内"); return; }
		if(DvStrUtil.isEmpty(need)){ Utils.showToast("要对接的资源不能为空"); return; }
		if(need.length() > 200){ Utils.showToast("要对接的资源请控制在200字内)"); return; }
		String url = Constants.getUrl("group/user/resource/add");
		RequestParams params = new RequestParams();
		// JSON.toJSONString quotes and escapes each value, so input containing quotes or
		// backslashes still gives valid JSON, e.g. a"b becomes "a\"b".
		String content = "{\"provide\": "+JSON.toJSONString(provicer)+", \"need\": "+JSON.toJSONString(need)+"}";
		params.put("content", content);
		params.put("groupId", groupId + "");
		params.put("title", title );
		// An update uses the same fields plus the item id and goes to the modify endpoint instead
		// of add.
		if(update){
			params.put("id", item.getId()+"");
			url = Constants.getUrl("group/user/resource/modify");
		}
		showProgressBar();
		HttpProcess.doPost(params, params.toString(), url, new SimpHttpListener<JSONObject>() {
			@Override
			public void onRequestFailed(String tag, HttpException e) {
				hiddenProgressBar();
				// onClick disabled the button before the request, so every callback path turns it
				// back on.
				btnSend.setClick(true);
				if(update){
					Utils.showToast("对接资源修改失败");
				}else{
					Utils.showToast("对接资源发布失败");
				}
			}
			@Override
			public void onCacheDataLoadFinish(String tag, JSONObject json) {
				btnSend.setClick(true);
			}
			@Override
			public void onDone(String tag, JSONObject json, DataType type) {
				btnSend.setClick(true);
				if(HttpUtil.httpDataVerify(json)){
					try {
						// The server echoes the saved record under "json". Its id and title become
						// the chat notice, which is marked with modify = 1 when it is an edit.
						JSONObject j = json.getJSONObject("json");
						int id = j.getInt("id");
						String title = j.getString("title");
						ImTypeMessage vo = new ImTypeMessage();
						vo.setDesc(title);
						vo.setId(id);
						if(update){
							vo.setModify(1);
						}
						EMMessage mess = EMMessage.createTxtSendMessage(Json.ObjToString(vo), imId);
						// The shared messageExp gets type 1 before being attached as the
						// "message_expand" attribute of the group-chat message.
						messageExp.setType(1);
						mess.setAttribute("message_expand", MessageExp.getJson(messageExp));
						mess.setChatType(EMMessage.ChatType.GroupChat);
						EMClient.getInstance().chatManager().sendMessage(mess);
						// Other screens are told to refresh their lists and chat views. Edit and
						// create then post different success tags.
						RxBus.get().post("FieldFragment_FREASH_LIST", mess);
						RxBus.get().post("ChatMainActivity_Message", "");
						if(update){
							RxBus.get().post("FORCE_UPDATE_RESOURCE", "");
							RxBus.get().post(UPDATE_RESOURCE_SUCCESS, "");
						}else{
							RxBus.get().post(SEND_RESOURCE_SUCCESS, "");
						}
						if(update){
							Utils.showToast("资源修改成功");
						}else{
							Utils.showToast("资源发布成功");
						}
						// Closing is delayed by 300 ms so the success toast appears before the
						// activity finishes.
						re_title.postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						}, 300);
					} catch (Exception e) {}
					// This runs after the try block, so the progress bar is hidden on this branch
					// even if reading the response fails.
					hiddenProgressBar();
				}else{
					hiddenProgressBar();
					HttpUtil.httpShowMsg(json);
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dynamic_send:
			// The button is disabled before submitting so repeated taps cannot send twice. A
			// validation failure in commitResource leaves it disabled until the field watchers
			// turn it back on.
			btnSend.setClick(false);
			if(item==null){
				commitResource(false);
			}else{
				commitResource(true);
			}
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
		// In create mode the button starts disabled until the fields pass the checks. In edit mode
		// it keeps its default state.
		if(item==null){
			btnSend.setText("发布");
			btnSend.setClick(false);
		}else{
			btnSend.setText("修改");
		}
		btnSend.setOnClickListener(this);
		// The custom view, sized 60×30 dp, replaces the action view of the menu_group_down item.
		Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams((int)DvViewUtil.dp2px(60), (int)DvViewUtil.dp2px(30));
        v.setLayoutParams(layoutParams);
		MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), v);
		return true;
	}
	@Override
	public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		// Returning false lets the default editor action run.
		return false;
	}
    
}
