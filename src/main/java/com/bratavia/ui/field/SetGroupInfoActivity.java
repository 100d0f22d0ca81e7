/*
 * Screen for editing one text value whose kind comes from the JUMP_TYPE extra; it either posts a
 * group's name, notice or introduction to the group/modify endpoint or hands the text back to the
 * caller as an activity result. The static starters pack the type, an optional group id and
 * optional prefill text into the intent. onCreate reads them and closes at once if the type is
 * empty, and initView sets the title, length limits and keyboard for that type. The toolbar
 * confirm button leads to onClick, which returns results for name, introduction, user name and
 * company, and uploads through upData only for other types; the keyboard's Done action goes
 * through upData for every type.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Widgets.DvClearEditText;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import org.json.JSONObject;

public class SetGroupInfoActivity
        extends BaseActivity
        implements TextView.OnEditorActionListener, View.OnClickListener {

  /**
   * Values passed as JUMP_TYPE; the same value selects the title and limits in initView, the
   * request in requestData and the result extra in onClick.
   */
  public static final String
      SET_GROUP_NAME = "set_group_name",
      SET_GROUP_NOTICE = "set_group_notice",
      SET_GROUP_INTRODUCE = "set_group_introduce",
      SET_USER_NAME = "set_user_name",
      SET_COMPANY = "set_company";

  /**
   * Filled by the generated ViewBinder when onCreate calls ButterKnife.bind.
   */
  @Bind(R.id.edit_group_info) DvClearEditText mEditGroupInfo;

  /**
   * Both are read from the intent in onCreate; groupId is null when the screen was opened through
   * the cache overload of startForResult.
   */
  private String type, groupId;

  /**
   * Assigned in onCreateOptionsMenu from the custom action view; its taps reach onClick.
   */
  private Button btnSend;

  /**
   * Uses startActivity, so the setResult calls in onClick have no caller to deliver to, and no
   * prefill text is passed.
   */
  public static void start(Context context, String groupId, String type) {
    Intent starter = new Intent(context, SetGroupInfoActivity.class);
    starter.putExtra("JUMP_ID", groupId);
    starter.putExtra("JUMP_TYPE", type);
    context.startActivity(starter);
  }

  /**
   * The requestCode comes back to the caller's onActivityResult together with the extra that
   * onClick puts in the result intent.
   */
  public static void startForResult(Activity activity, String groupId, int requstCode, String type) {
    Intent starter = new Intent(activity, SetGroupInfoActivity.class);
    starter.putExtra("JUMP_ID", groupId);
    starter.putExtra("JUMP_TYPE", type);
    activity.startActivityForResult(starter, requstCode);
  }

  /**
   * No group id is sent, so cache only prefills the field and the default branch of onClick will
   * not upload.
   */
  public static void startForResult(Activity activity, int requstCode, String type, String cache) {
    Intent starter = new Intent(activity, SetGroupInfoActivity.class);
    starter.putExtra("JUMP_TYPE", type);
    starter.putExtra("JUMP_MESSAGE", cache);
    activity.startActivityForResult(starter, requstCode);
  }

  @Override protected int getLayoutId() {return R.layout.activity_set_info;}

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    type = getIntent().getStringExtra("JUMP_TYPE");
    groupId = getIntent().getStringExtra("JUMP_ID");
    String cache = getIntent().getStringExtra("JUMP_MESSAGE");
    // With no type none of the switches below can apply, so the screen shows a toast and closes;
    // the return keeps initView from switching on a null string, which would throw
    // NullPointerException.
    if (DvStrUtil.isEmpty(type)) {
      Utils.showToast("类型出错");
      finish();
      return;
    }
    // initView runs before setText so the length filter it installs also trims the prefilled cache
    // text.
    initView();
    if (!TextUtils.isEmpty(cache)) {
      mEditGroupInfo.setText(cache);
    }
    mEditGroupInfo.setOnEditorActionListener(this);
  }

  private void initView() {
    // Types without a case keep the layout defaults; notice and introduction get a 200dp minimum
    // height, and introduction alone has no length filter, capping lines at 50 instead.
    switch (type) {
      case SET_GROUP_NAME:
        setActivityTitle("小组名称");
        mEditGroupInfo.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
        break;
      case SET_GROUP_NOTICE:
        setActivityTitle("小组公告");
        mEditGroupInfo.setMinHeight((int) DvViewUtil.dp2px(200));
        mEditGroupInfo.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
        break;
      case SET_GROUP_INTRODUCE:
        setActivityTitle("小组介绍");
        mEditGroupInfo.setMinHeight((int) DvViewUtil.dp2px(200));
        mEditGroupInfo.setMaxLines(50);
        break;
      case SET_USER_NAME:
        setActivityTitle("姓名");
        mEditGroupInfo.setHint("用户姓名(6个字以内)");
        mEditGroupInfo.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        break;
      case SET_COMPANY:
        setActivityTitle("公司名称");
        mEditGroupInfo.setHint("公司名(15个字以内)");
        mEditGroupInfo.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
        break;
    }

    mEditGroupInfo.setFocusable(true);
    //弹出输入法
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // toggleSoftInput flips the keyboard state, so it shows the keyboard only if it is hidden when
    // the screen opens.
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  /**
   * Replaces the menu item's icon with a 60dp by 30dp confirm button whose clicks go to onClick,
   * not onOptionsItemSelected.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_group_info, menu);
    View inflate = getLayoutInflater().inflate(R.layout.view_menu_button, null);
    btnSend = (Button) inflate.findViewById(R.id.btn_dynamic_send);
    btnSend.setText("确定");
    btnSend.setOnClickListener(this);
    Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60),
            (int) DvViewUtil.dp2px(30));
    inflate.setLayoutParams(layoutParams);
    MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), inflate);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    switch (item.getItemId()) {
      // Consumed with no action here because the button in the item's action view handles taps.
      case R.id.menu_group_down:
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }
    return result;
  }

  /**
   * Shows a toast instead of sending when the text is empty; user name and company reach
   * requestData but match no case there, so nothing is sent for them.
   */
  private void upData() {
    if (!DvStrUtil.isEmpty(mEditGroupInfo.getText().toString())) {
      requestData(type);
    } else {
      Utils.showToast("请输入内容");
    }
  }

  /**
   * name goes to changGroupName, while notice and introduction fill the announce and description
   * slots of modifyGroupInfo.
   */
  @Override protected void requestData(String tag) {
    switch (tag) {
      case SET_GROUP_NAME:

        changGroupName(groupId, mEditGroupInfo.getText().toString());
        break;
      case SET_GROUP_NOTICE:
        modifyGroupInfo(groupId, null, mEditGroupInfo.getText().toString(), null, null, null);
        break;
      case SET_GROUP_INTRODUCE:
        modifyGroupInfo(groupId, null, null, null, mEditGroupInfo.getText().toString(), null);
        break;
    }
  }

  /**
   * Builds a partial update in which id is always sent and every other argument is added only when
   * non-empty, so a null argument leaves that field out of the request. Only a failed request is
   * reported, by a toast.
   */
  public void modifyGroupInfo(String id, String address, String announce, String avatarFile,
                              String description, String leaderId) {
    RequestParams params = new RequestParams();
    params.put("id", id);
    if (!DvStrUtil.isEmpty(address)) {
      params.put("address", address);
    }
    if (!DvStrUtil.isEmpty(announce)) {
      params.put("announce", announce);
    }
    if (!DvStrUtil.isEmpty(avatarFile)) {
      params.put("avatarFile", avatarFile);
    }
    if (!DvStrUtil.isEmpty(description)) {
      params.put("description", description);
    }
    if (!DvStrUtil.isEmpty(leaderId)) {
      params.put("leaderId", leaderId);
    }
    HttpProcess.doPost(params, "group_modify", Constants.getUrl("group/modify"),
            new SimpHttpListener<JSONObject>() {

              @Override public void onRequestFailed(String tag, HttpException ex) {
                Utils.showToast("修改失败");
              }

              @Override public void onCacheDataLoadFinish(String tag, JSONObject result) {
              }

              @Override public void onDone(String tag, JSONObject result, DataType from) {
              }
            });
  }

  /**
   * Sends id and name unconditionally, posting to the same group/modify URL and tag as
   * modifyGroupInfo; upData has already rejected empty text.
   */
  public void changGroupName(String id, String name) {
    RequestParams params = new RequestParams();
    params.put("id", id);
    params.put("name", name);
    HttpProcess.doPost(params, "group_modify", Constants.getUrl("group/modify"),
        new SimpHttpListener<JSONObject>() {

          @Override public void onRequestFailed(String tag, HttpException ex) {
            Utils.showToast("修改失败");
          }

          @Override public void onCacheDataLoadFinish(String tag, JSONObject result) {}

          @Override public void onDone(String tag, JSONObject result, DataType from) {
          }
        });
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    switch (actionId) {
      // Only IME_ACTION_DONE starts an upload; returning false leaves the event unconsumed, so the
      // editor's default Done handling still runs.
      case EditorInfo.IME_ACTION_DONE:
        upData();
        break;
    }
    return false;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_dynamic_send:
        // Empty text is ignored here without the toast that upData shows.
        if (!DvStrUtil.isEmpty(mEditGroupInfo.getText().toString())) {

          // Name and introduction return the text as group_name or group_desc and close without
          // uploading.
          switch (type) {
            case SET_GROUP_NAME:
              Intent intent = new Intent();
              intent.putExtra("group_name", mEditGroupInfo.getText().toString());
              setResult(Activity.RESULT_OK, intent);
              finish();

              break;
            case SET_GROUP_INTRODUCE:
              Intent intent2 = new Intent();
              intent2.putExtra("group_desc", mEditGroupInfo.getText().toString());
              setResult(Activity.RESULT_OK, intent2);
              finish();

              break;
            case SET_USER_NAME:
              String na = mEditGroupInfo.getText().toString();

              if (!DvStrUtil.isEmpty(na)) {
                if (na.length() > 15) {
                  Utils.showToast("用户名不能超过6个字");
                  return;
                } else {
                  Intent intent3 = new Intent();
                  intent3.putExtra("user_name", na);
                  setResult(Activity.RESULT_OK, intent3);
                  finish();
                }
              }
              break;
            // Example: a 20-character company name passes the 30-character filter set in initView
            // but fails this check, so the screen stays open with a toast.
            case SET_COMPANY:
              String co = mEditGroupInfo.getText().toString();
              if (!DvStrUtil.isEmpty(co)) {
                if (co.length() > 15) {
                  Utils.showToast("公司名称不能超过15个字");
                  return;
                } else {
                  Intent intent4 = new Intent();
                  intent4.putExtra("company_name", co);
                  setResult(Activity.RESULT_OK, intent4);
                  finish();
                }
              }
              break;
            // Covers the notice type and any other value; uploading needs a group id, so with a
            // null groupId a tap does nothing.
            default:
              if (!DvStrUtil.isEmpty(groupId)) {
                upData();
              }
              break;
          }
        }
        break;
    }
  }
}
