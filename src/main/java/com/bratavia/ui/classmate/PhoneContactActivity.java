/*
 * Shows the device's phone contacts split into two server-supplied lists: contacts who already
 * have accounts, in a header list with add, accept or status labels, and contacts without
 * accounts, in the main list with an invite button. onCreate binds the views, builds both
 * adapters, reads the contacts and then sets up pull-to-refresh, whose auto refresh posts the
 * contacts to friend/contact. onDone fills both adapters and the two count labels. A successful
 * invite or accept, and any event on the RxBus tag PhoneContactActivity_APPLY_SUCCESS, triggers
 * another auto refresh, so rows change state only by reloading from the server. The bus
 * subscription made in onCreate is released in onDestroy.
 */
package com.bratavia.ui.classmate;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.AddPhoneFriend;
import com.bratavia.entity.PhoneBean;
import com.bratavia.injector.module.FindContactsMod;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.me.info.VerificationActivity;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.MyListView;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 添加手机联系人
 */
public class PhoneContactActivity extends BaseActivity implements SimpHttpListener<JSONObject> {
	/**
	 * Bus tag this screen subscribes to; any value posted under it makes both lists reload. It is
	 * public, so code outside this class can post under it.
	 */
	public static final String PhoneContactActivity_APPLY_SUCCESS = "PhoneContactActivity_APPLY_SUCCESS";

	/**
	 * Starts the screen with no extras; everything it shows comes from the device contacts and the
	 * server response.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, PhoneContactActivity.class);
		context.startActivity(starter);
	}

	/**
	 * Assigned by the generated ViewBinder when ButterKnife.bind runs in onCreate, which is why
	 * these fields are not private.
	 */
	@Bind(R.id.refresh_public_view)
	PtrClassicFrameLayout mRefresh;
	@Bind(R.id.list_public)
	ListView mListPublic;

	/**
	 * Header labels for the two counts; null until listHeaderView runs, then filled in onDone.
	 */
	private TextView textunregisterfriend, textunAddfriend;
	private CommonAdapter<AddPhoneFriend.UnregisterPhones> mListAdapter = null;
	private CommonAdapter<AddPhoneFriend.RegisterPhones> mHeaderListAdapter = null;
	/**
	 * Contacts read from the device; never null after onCreate, because a null result is replaced
	 * by an empty list.
	 */
	private ArrayList<PhoneBean> mListDatas;
	private MyListView phone_contact_header_lv;
	/**
	 * Kept so onDestroy can unregister the same observable instance that intRegister obtained.
	 */
	Observable<String> register = null;

	@Override
	protected int getLayoutId() {
		return R.layout.view_refresh_list_ptrl;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		setActivityTitle("添加手机联系人");
		// Needs the bound mListPublic, so it must run after ButterKnife.bind.
		initList();
		mListDatas = FindContactsMod.getPhoneContacts(this);
		// FindContactsMod.getPhoneContacts can return null; the empty list keeps requestData from
		// dereferencing null.
		if (null == mListDatas) {
			mListDatas = new ArrayList<>(0);
		}
		// Must come after mListDatas is set, because the auto refresh started here calls
		// requestData, which reads it.
		initPtr();
		intRegister();
	}

	/**
	 * 初始化下拉刷新
	 */
	private void initPtr() {
		mRefresh.setLastUpdateTimeRelateObject(this);
		mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
		mRefresh.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				requestData();
			}
		});
		mRefresh.setResistance(1.7f);
		mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
		mRefresh.setDurationToClose(200);
		mRefresh.setDurationToCloseHeader(1000);
		// With false, the refresh starts when the user releases the pull, not as soon as the pull
		// crosses the threshold.
		mRefresh.setPullToRefresh(false);
		mRefresh.setKeepHeaderWhenRefresh(true);
		mRefresh.setmOnlyShowHeaderOrFooter(true);
		mRefresh.disableWhenHorizontalMove(true);
		// Starts the first load as soon as the screen opens; the same call is used everywhere else
		// to reload.
		mRefresh.autoRefresh(100);
	}

	/**
	 * 获取数据
	 */
	protected void requestData() {
		RequestParams params = new RequestParams();
		// With no contacts the parameter is left out but the request is still sent, so the counts
		// and lists always come from the response.
		if (null != mListDatas && !mListDatas.isEmpty()) {
			params.put("contacts", DvGsonUtil.getInstance().toString(mListDatas));
		}
		HttpProcess.doPost(params, "friend/contact", Constants.getUrl("friend/contact"), this);
	}

	private void initList() {
		//不在BossApp中的联系人
		mListAdapter = new CommonAdapter<AddPhoneFriend.UnregisterPhones>(this, new ArrayList<>(), R.layout.item_phone_contact) {
			@Override
			public void convert(ViewHolder helper, AddPhoneFriend.UnregisterPhones item) {
				helper.setText(R.id.text_phone_name_tv, item.getName());
				final TextView textView = (TextView) helper.getConvertView()
						.findViewById(R.id.text_phone_invite);
				// Rows are recycled, so each branch resets background, color, text and click
				// listener; without the null listener a reused invited row could still send
				// invites.
				if (item.isInvited()) {
					textView.setBackgroundDrawable(null);
					textView.setTextColor(
							PhoneContactActivity.this.getResources().getColor(R.color.text_dynamic_time));
					helper.setText(R.id.text_phone_invite, "已邀请");
					textView.setOnClickListener(null);
				} else {
					textView.setBackgroundDrawable(PhoneContactActivity.this.getResources()
							.getDrawable(R.drawable.shape_chat_send_bg));
					textView.setTextColor(PhoneContactActivity.this.getResources().getColor(R.color.white));
					helper.setText(R.id.text_phone_invite, "邀请");
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							RequestParams params = new RequestParams();
							params.put("name", item.getName());
							params.put("phone", item.getPhone());
							// The row turns to invited only after a successful reload;
							// onRequestFailed is empty, so a network failure leaves the row as it
							// was with no message.
							HttpProcess.doPost(params, "friend/invite", Constants.getUrl("friend/invite"), new SimpHttpListener<JSONObject>() {
								@Override
								public void onRequestFailed(String tag, HttpException httpException) {
								}

								@Override
								public void onCacheDataLoadFinish(String tag, JSONObject result) {

								}

								@Override
								public void onDone(String tag, JSONObject result, DataType dataType) {
									if (HttpUtil.httpDataVerify(result)) {
										mRefresh.autoRefresh(100);
									} else {
										HttpUtil.httpShowMsg(result);
									}
								}
							});

						}
					});
				}
			}
		};
		//在BossApp中的联系人
		mListPublic.setDivider(new ColorDrawable(getResources().getColor(R.color.view_line)));
		mListPublic.setDividerHeight(1);
		// Runs before setAdapter, because ListView on older Android versions accepts header views
		// only before an adapter is set.
		listHeaderView();
		mListPublic.setAdapter(mListAdapter);

	}

	private void listHeaderView() {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_phone_contact_header, null);
		textunregisterfriend = (TextView) view.findViewById(R.id.text_unregister_friend);
		textunAddfriend = (TextView) view.findViewById(R.id.text_unAdd_friend);
		TextView text_add_all_friend = (TextView) view.findViewById(R.id.text_add_all_friend);
		phone_contact_header_lv = (MyListView) view.findViewById(R.id.phone_contact_header_lv);
		mHeaderListAdapter = new CommonAdapter<AddPhoneFriend.RegisterPhones>(
				this, new ArrayList<>(), R.layout.adapter_phone_contact_header) {
			@Override
			public void convert(ViewHolder helper, AddPhoneFriend.RegisterPhones item) {
				helper.setText(R.id.text_phone_name, item.getName());
				helper.setText(R.id.text_phone_job, item.getCompany() + " " + item.getTitle());
				// The avatar path from the item is appended to a fixed image base address.
				helper.setImageByUrl(R.id.image_user_avatar, "http://api.app.example/images/" + item.getAvatar());
				// Branches on the apply status: 5 shows an add button, 3 an accept button, 4 and 6
				// show grey labels with their click handler removed, and any other value hides the
				// button.
				if (item.getApplyStatus() == 5) {
					helper.setText(R.id.text_phone_add, "添加");
					helper.getView(R.id.text_phone_add).setBackgroundDrawable(PhoneContactActivity.this.getResources().getDrawable(R.drawable.shape_chat_send_bg));
					((TextView) helper.getView(R.id.text_phone_add)).setTextColor(PhoneContactActivity.this.getResources().getColor(R.color.white));
					helper.getView(R.id.text_phone_add).setVisibility(View.VISIBLE);
					helper.setViewClick(R.id.text_phone_add,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Only opens the verification screen with the id as a string;
									// this list reloads later only through a successful request
									// here or an event on PhoneContactActivity_APPLY_SUCCESS.
									VerificationActivity
											.start(PhoneContactActivity.this, "friend_apply",
													item.getId() + "");
								}
							});
				} else if (item.getApplyStatus() == 3) {
					helper.setText(R.id.text_phone_add, "接受");
					helper.getView(R.id.text_phone_add).setBackgroundDrawable(PhoneContactActivity.this.getResources().getDrawable(R.drawable.shape_chat_send_bg));
					((TextView) helper.getView(R.id.text_phone_add)).setTextColor(PhoneContactActivity.this.getResources().getColor(R.color.white));
					helper.getView(R.id.text_phone_add).setVisibility(View.VISIBLE);
					helper.setViewClick(R.id.text_phone_add, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							RequestParams params = new RequestParams();
							// The accept request sends the contact id and type 2.
							params.put("id", item.getId());
							params.put("type", 2);
							HttpProcess.doPost(params, "friend/accept", Constants.getUrl("friend/accept"), new SimpHttpListener<JSONObject>() {
								@Override
								public void onRequestFailed(String tag, HttpException httpException) {
									Utils.showToast("网络连接错误");
								}

								@Override
								public void onCacheDataLoadFinish(String tag, JSONObject result) {

								}

								@Override
								public void onDone(String tag, JSONObject result, DataType dataType) {
									// Reads the code field directly instead of using
									// HttpUtil.httpDataVerify; a missing "code" or "message"
									// throws JSONException and shows the format-error toast.
									try {
										if (result.getString("code").equals("success")) {
											mRefresh.autoRefresh(100);
										} else {
											Utils.showToast(result.getString("message"));
										}

									} catch (JSONException e) {
										Utils.showToast("数据格式错误");
									}
								}


							});
						}
					});
				} else if (item.getApplyStatus() == 4) {
					helper.getView(R.id.text_phone_add).setVisibility(View.VISIBLE);
					helper.setText(R.id.text_phone_add, "待验证");
					helper.setTextBackGroud(R.id.text_phone_add, null);
					helper.setTextColor(R.id.text_phone_add, R.color.text_dynamic_time);
					helper.setViewClick(R.id.text_phone_add, null);
				} else if (item.getApplyStatus() == 6) {
					helper.getView(R.id.text_phone_add).setVisibility(View.VISIBLE);
					helper.setText(R.id.text_phone_add, "好友");
					helper.setTextBackGroud(R.id.text_phone_add, null);
					helper.setTextColor(R.id.text_phone_add, R.color.text_dynamic_time);
					helper.setViewClick(R.id.text_phone_add, null);
				} else {
					helper.getView(R.id.text_phone_add).setVisibility(View.GONE);
				}
			}
		};
		//		全部添加
		text_add_all_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no registered contacts there is nothing to request, so it warns and stops.
				if (mHeaderListAdapter.getmDatas().isEmpty()) {
					Utils.showToast("BossApp中没有您的联系人");
					return;
				} else {
					StringBuilder builder = new StringBuilder();
					// Joins the ids of every status-5 entry with colons; for entries (id 12,
					// status 5), (id 7, status 4), (id 30, status 5) the builder holds "12:30:".
					for (AddPhoneFriend.RegisterPhones registerPhones : mHeaderListAdapter.getmDatas()) {
						if (registerPhones.getApplyStatus() == 5) {
							builder.append(registerPhones.getId() + "").append(":");
						}
					}
					if (builder.length() > 1) {
						// Removes the trailing colon, turning "12:30:" into "12:30"; every append
						// adds at least two characters, so any non-empty builder passes the check.
						builder.delete(builder.length() - 1, builder.length());
					}
					// An empty builder means no entry had status 5, so nothing can be added in
					// bulk.
					if (builder.length() > 0) {
						VerificationActivity
								.start(PhoneContactActivity.this, "friend_apply_all",
										builder.toString());
					} else {
						DvToastUtil.showToast(PhoneContactActivity.this, "没有可以添加的好友");
					}
				}
			}

		});
		mListPublic.setDivider(new ColorDrawable(getResources().getColor(R.color.view_line)));
		mListPublic.setDividerHeight(1);
		phone_contact_header_lv.setAdapter(mHeaderListAdapter);
		// The header, holding the count labels and the registered list, scrolls together with the
		// unregistered contacts.
		mListPublic.addHeaderView(view);
	}

	@Override
	public void onRequestFailed(String tag, HttpException httpException) {
		// Only closes the refresh header; both lists keep their previous contents.
		mRefresh.refreshComplete();
	}

	@Override
	public void onCacheDataLoadFinish(String tag, JSONObject result) {

	}

	@Override
	public void onDone(String tag, JSONObject result, DataType dataType) {
		// Called before parsing, so the header closes even when the response is rejected or
		// malformed.
		mRefresh.refreshComplete();
		try {
			if (HttpUtil.httpDataVerify(result)) {
				// HttpUtil.httpGetData can throw JSONException, which the catch below turns into a
				// toast.
				AddPhoneFriend addPhoneFriend = DvGsonUtil.getInstance().getEntity(AddPhoneFriend.class, HttpUtil.httpGetData(result));
				// The counts come from the server fields, not from the sizes of the lists shown.
				textunregisterfriend.setText(String.format(
						"有%d位联系人还不在BossApp,邀请他们一起来互动吧", addPhoneFriend.getUnregisterCount()));
				textunAddfriend.setText(String.format("有%d位联系人还不是你的BossApp同学",
						addPhoneFriend.getRegisterCount()));
				// refreshDatas replaces each adapter's contents rather than adding to them, so
				// repeated refreshes do not duplicate rows.
				mListAdapter.refreshDatas(addPhoneFriend.getUnregisterPhones());
				mHeaderListAdapter.refreshDatas(addPhoneFriend.getRegisterPhones());
			} else {
				HttpUtil.httpShowMsg(result);
			}
		} catch (JSONException e) {
			Utils.showToast("数据格式错误");
		}
	}


	private void intRegister() {
		register = RxBus.get().register(PhoneContactActivity_APPLY_SUCCESS);
		// Delivery is moved to the main thread because the handler starts a refresh that touches
		// views.
		register.observeOn(AndroidSchedulers
				.mainThread()).subscribe(new Action1<String>() {
			@Override
			public void call(String s) {
				mRefresh.autoRefresh(100);
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes the same observable that was registered so the bus stops delivering to this
		// destroyed activity.
		RxBus.get().unregister(PhoneContactActivity_APPLY_SUCCESS, register);
	}
}
