/*
 * Shows one group resource post and its paged replies, lets other users reply, and lets the owner
 * edit or delete the post. start passes the post id, and onCreate builds the list header, the list
 * and pull-to-refresh, then fetches the post detail. A successful detail fetch fills the header
 * and triggers a refresh, whose handler requests page 1 of replies. This activity is itself the
 * listener for reply-list requests and tells refresh from load-more by the request tag. pageNo and
 * item are shared across these callbacks, and a FORCE_UPDATE_RESOURCE event on RxBus re-runs the
 * detail fetch.
 */
package com.bratavia.ui.field;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ResourceListItem;
import com.bratavia.modle.ResourceReplayItem;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvToastUtil;
import com.dv.Widgets.DvActionSheet;
import com.dv.Widgets.DvActionSheet.OnSheetItemClickListener;
import com.dv.Widgets.DvActionSheet.SheetItemColor;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@SuppressLint("SimpleDateFormat")
public class ResouceDetailActivity extends BaseActivity implements
		SimpHttpListener<JSONObject> {
	@Bind(R.id.i_have_resource)
	Button i_have_resource;
	@Bind(R.id.list_public)
	ListView list_public;
	private SpBaseAdapter<ResourceReplayItem> adapter;
	@Bind(R.id.refresh_public_view)
	PtrClassicFrameLayout mRefresh;
	/**
	 * Page of replies last requested. It is reset to 1 on refresh, raised before each load-more,
	 * and lowered again when that load-more fails.
	 */
	private int pageNo = 1;
	@Bind(R.id.image_toolsbar_more)
	View image_toolsbar_more;

	private View have_data_layout;

	/**
	 * Post detail from the server. It stays null until the first detail response succeeds, so the
	 * reply and toolbar-menu paths check it first.
	 */
	private ResourceListItem item;

	private View headerView;
	private TextView resoucre_name;
	private ImageView user_image;
	private TextView user_name;
	private TextView text_user_company_job;
	private TextView resource_time;
	private TextView need_resource;
	private TextView provider_resource;
	/**
	 * Post id from the launching intent; -1 means the extra was absent.
	 */
	private int resId;
	public static final String FORCE_UPDATE_RESOURCE = "FORCE_UPDATE_RESOURCE";
	/**
	 * Event stream for the refresh channel. It stays null when onCreate closes early.
	 */
	Observable<String> register = null;

	@Override
	protected int getLayoutId() {
		return R.layout.ac_resource_detail;
	}

	/**
	 * Inflates the header with list_public as parent but without attaching it, so its layout
	 * params suit the ListView. This must run before initListView, which adds the header.
	 */
	private void initHeaderView() {
		headerView = LayoutInflater.from(this).inflate(R.layout.resource_replay_list_header, list_public, false);
		resoucre_name = (TextView) headerView.findViewById(R.id.resoucre_name);
		user_image = (ImageView) headerView.findViewById(R.id.user_image);
		user_name = (TextView) headerView.findViewById(R.id.user_name);
		text_user_company_job = (TextView) headerView.findViewById(R.id.text_user_company_job);
		resource_time = (TextView) headerView.findViewById(R.id.resource_time);
		need_resource = (TextView) headerView.findViewById(R.id.need_resource);
		provider_resource = (TextView) headerView.findViewById(R.id.provider_resource);
		have_data_layout = headerView.findViewById(R.id.have_data_layout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		hideActionBar();
		resId = getIntent().getIntExtra("resId", -1);
		// Without a post id there is nothing to load, so the activity closes before any view setup
		// or RxBus registration.
		if (resId == -1) {
			finish();
		} else {
			initHeaderView();
			initListView();
			requestResourceDeatail();

			intRegister();
		}
	}

	/**
	 * Any post on the FORCE_UPDATE_RESOURCE channel reloads the detail on the main thread, which
	 * then refreshes the reply list. The event's string value is ignored.
	 */
	private void intRegister() {
		register = RxBus.get().register(FORCE_UPDATE_RESOURCE);
		register.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
			@Override
			public void call(String s) {
				requestResourceDeatail();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the registration made in intRegister so the bus stops delivering events to this
		// destroyed activity.
		RxBus.get().unregister(FORCE_UPDATE_RESOURCE, register);
	}

	/**
	 * Fetches the post by appending resId to the resource URL, with no body params. An invalid
	 * post shows a sheet that cannot be cancelled and closes the activity when dismissed. A valid
	 * post sets which toolbar action is visible, fills the header and refreshes the replies.
	 */
	private void requestResourceDeatail() {
		showProgressBar();
		HttpProcess.doPost(null, "group/user/resource", Constants.getUrl("group/user/resource") + "/" + resId,
				new SimpHttpListener<JSONObject>() {

					@Override
					public void onRequestFailed(String tag, HttpException e) {
						hiddenProgressBar();

						Utils.showToast("获取资源对接详情失败");
					}

					@Override
					public void onCacheDataLoadFinish(String tag, JSONObject result) {

					}

					@Override
					public void onDone(String tag, JSONObject result, DataType dataType) {
						hiddenProgressBar();
						if (HttpUtil.httpDataVerify(result)) {
							try {
								item = Json.StringToObj(result.getJSONObject("json").toString(),
										ResourceListItem.class);
								if (!item.isValid()) {
									DvActionSheet deleteDilog = new DvActionSheet(ResouceDetailActivity.this)
											.builder();
									deleteDilog.setCancelable(false);
									deleteDilog.addSheetItem("资源已被删除", SheetItemColor.Red,
											new OnSheetItemClickListener() {
												@Override
												public void onClick(int which) {

												}
											});
									deleteDilog.setOndismisListener(new DialogInterface.OnDismissListener() {
										@Override
										public void onDismiss(DialogInterface dialogInterface) {
											ResouceDetailActivity.this.finish();
										}
									});
									deleteDilog.show();
								} else {
									// Compares the post's user id with the logged-in user's id.
									// Non-owners see only the reply button, and the owner sees
									// only the more menu.
									if (item.getUserId() != UserMode.getInstance().getUser().getId()) {
										i_have_resource.setVisibility(View.VISIBLE);
										image_toolsbar_more.setVisibility(View.GONE);
									} else {
										i_have_resource.setVisibility(View.GONE);
										image_toolsbar_more.setVisibility(View.VISIBLE);
									}
									setHeaderData(item);
									// Triggers the pull-to-refresh from code. Its onRefreshBegin
									// requests page 1, so replies load only after the detail has
									// succeeded.
									mRefresh.autoRefresh(100);
								}
							} catch (JSONException e) {
								Utils.showToast("数据格式错误");
							}
						} else {
							HttpUtil.httpShowMsg(result);
						}
					}
				});
	}

	private void setHeaderData(final ResourceListItem item) {
		resoucre_name.setText(item.getTitle());
		Image.show("http://media.example/images/" + item.getUserAvatar(), user_image);
		user_image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				PublicUserInfoActivity.start(ResouceDetailActivity.this, item.getUserId());
			}
		});
		user_name.setText(item.getUserName());
		text_user_company_job.setText(item.getUserCompany() + " " + item.getUserTitle());
		try {
			// Drops the seconds by parsing with the full pattern and formatting with the shorter
			// one. If parsing fails, the raw string is shown instead.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			resource_time.setText(sdf2.format(sdf1.parse(item.getCreateTime())));
		} catch (Exception e) {
			resource_time.setText(item.getCreateTime());
		}
		// The content field is itself a JSON string holding provide and need keys, and it is
		// parsed once for each key.
		provider_resource.setText(JSON.parseObject(item.getContent()).getString("provide"));
		need_resource.setText(JSON.parseObject(item.getContent()).getString("need"));
	}

	/**
	 * Adds the header before setAdapter, which older Android versions require. Each row shows the
	 * replier's avatar, name, company and title, the time, and the reply text from that item's
	 * content JSON.
	 */
	private void initListView() {
		list_public.addHeaderView(headerView);
		adapter = new SpBaseAdapter<ResourceReplayItem>(ResouceDetailActivity.this) {
			@Override
			public View getConvertView(final int position, View convertView, ViewGroup parent) {
				// A recycled row is reused as it is, and only a new one is inflated.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.adatper_group_resource_replay_item, parent, false);
				}
				return convertView;
			}

			@Override
			public void bindData(int position, View convertView, final ResourceReplayItem itemData) {
				ImageView user_image = SPViewHodler.get(convertView, R.id.user_image);
				TextView user_name = SPViewHodler.get(convertView, R.id.user_name);
				TextView text_user_company_job = SPViewHodler.get(convertView, R.id.text_user_company_job);
				TextView resource_time = SPViewHodler.get(convertView, R.id.resource_time);
				TextView provider_resource = SPViewHodler.get(convertView, R.id.provider_resource);
				user_image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						PublicUserInfoActivity.start(ResouceDetailActivity.this, itemData.getUserId());
					}
				});
				Image.load("http://media.example/images/" + itemData.getUserAvatar(), user_image);
				user_name.setText(itemData.getUserName());
				text_user_company_job.setText(itemData.getUserCompany() + " " + itemData.getUserTitle());
				try {
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					resource_time.setText(sdf2.format(sdf1.parse(itemData.getCreateTime())));
				} catch (Exception e) {
					resource_time.setText(itemData.getCreateTime());
				}
				provider_resource.setText(JSON.parseObject(itemData.getContent()).getString("reply"));
			}
		};
		// Hides the header's have_data_layout while the reply list is empty and shows it
		// otherwise. The check runs again on each notifyDataSetChanged.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				if (adapter.getItems().isEmpty()) {
					have_data_layout.setVisibility(View.GONE);
				} else {
					have_data_layout.setVisibility(View.VISIBLE);
				}
			}
		});
		list_public.setAdapter(adapter);
		initPtr();
	}

	/**
	 * Refresh resets pageNo to 1, and load-more raises it before requesting (for example from 2 to
	 * 3). Both call requestData, which tags the request so onDone knows whether to replace or
	 * append the replies.
	 */
	private void initPtr() {
		mRefresh.setLastUpdateTimeRelateObject(this);
		mRefresh.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(final PtrFrameLayout frame) {
				pageNo++;
				requestData(pageNo, true);
			}

			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				pageNo = 1;
				requestData(pageNo, false);
			}
		});
		mRefresh.setResistance(1.7f);
		// The header must be pulled to 1.2 times its height to trigger a refresh. With
		// pull-to-refresh off, the refresh starts on release rather than while dragging.
		mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
		mRefresh.setDurationToClose(200);
		mRefresh.setDurationToCloseHeader(1000);
		mRefresh.setPullToRefresh(false);
		mRefresh.setKeepHeaderWhenRefresh(true);
		mRefresh.setmOnlyShowHeaderOrFooter(true);
		mRefresh.disableWhenHorizontalMove(true);
	}

	/**
	 * Opens the reply editor; its result is handled in onActivityResult.
	 */
	@OnClick(R.id.i_have_resource)
	public void onClick(View v) {
		SendResouceReplayActivity.startForResult(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only a successful result from the reply editor, and only once the post detail is
		// loaded.
		if (resultCode == RESULT_OK && requestCode == SendResouceReplayActivity.REQUEST_CODE) {
			String content = data.getStringExtra("text");
			if (item != null) {
				showProgressBar();
				RequestParams params = new RequestParams();
				// Wraps the text as a JSON object under a reply key. toJSONString quotes and
				// escapes the text, so a"b becomes {"reply": "a\"b"}.
				content = "{\"reply\": " + JSON.toJSONString(content) + "}";
				params.put("content", content);
				params.put("groupId", item.getGroupId());
				// replyId carries the post id here and in requestData, which links the reply to
				// its post.
				params.put("replyId", item.getId());
				HttpProcess.doPost(params, "group/user/resource/reply/add",
						Constants.getUrl("group/user/resource/reply/add"), new SimpHttpListener<JSONObject>() {
							@Override
							public void onRequestFailed(String tag, HttpException e) {
								hiddenProgressBar();
								Utils.showToast("网络连接失败");
							}

							@Override
							public void onCacheDataLoadFinish(String tag, JSONObject result) {

							}

							@Override
							public void onDone(String tag, JSONObject result, DataType dataType) {
								hiddenProgressBar();
								if (HttpUtil.httpDataVerify(result)) {
									Utils.showToast("回复成功");
									// After posting, scrolls to the top and refreshes so the new
									// reply appears when page 1 reloads.
									list_public.smoothScrollToPosition(0);
									mRefresh.autoRefresh(100);
								} else {
									HttpUtil.httpShowMsg(result);
								}
							}
						});
			}
		}
	}

	/**
	 * Handles reply-list responses from requestData. A fresh tag replaces the adapter items, and
	 * any other tag appends them. When parsing or the server check fails on a load-more, pageNo is
	 * lowered again: starting from page 3, a failed load of page 4 leaves pageNo at 3, so the next
	 * pull asks for 4 again.
	 */
	@Override
	public void onDone(String tag, JSONObject result, DataType dataType) {
		// Stops the refresh or load-more indicator before any result check, so it also stops on
		// errors.
		mRefresh.refreshComplete();
		if (HttpUtil.httpDataVerify(result)) {
			try {
				List<ResourceReplayItem> resoureList = Json.StringToList(result.getJSONObject("json")
						.getJSONArray("datas").toString(), ResourceReplayItem.class);
				if ("fresh".equals(tag)) {
					adapter.getItems().clear();
					adapter.getItems().addAll(resoureList);
					adapter.notifyDataSetChanged();
				} else {
					adapter.getItems().addAll(resoureList);
					adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				if ("loadmore".equals(tag)) {
					pageNo--;
				}
				Utils.showToast("数据格式错误");
			}
		} else {
			if ("loadmore".equals(tag)) {
				pageNo--;
			}
			HttpUtil.httpShowMsg(result);
		}
	}

	@Override
	public void onCacheDataLoadFinish(String tag, JSONObject result) {
	}

	@Override
	public void onRequestFailed(String tag, HttpException e) {
		// A failed load-more rolls pageNo back so the same page is requested next time. A failed
		// refresh leaves pageNo at 1.
		mRefresh.refreshComplete();
		if ("loadmore".equals(tag)) {
			pageNo--;
		}
	}

	/**
	 * Posts a request for one page of ten replies to resId. The fresh or loadmore tag is what
	 * onDone and onRequestFailed branch on.
	 */
	protected void requestData(int pageNo, boolean loadMore) {
		RequestParams params = new RequestParams();
		params.put("replyId", resId);
		params.put("pageNo", pageNo);
		params.put("pageSize", 10);
		if (loadMore) {
			HttpProcess.doPost(params, "loadmore", Constants.getUrl("group/user/resource/reply/list"), this);
		} else {
			HttpProcess.doPost(params, "fresh", Constants.getUrl("group/user/resource/reply/list"), this);
		}
	}

	/**
	 * Sets the resId extra that onCreate reads; without it the activity closes at once.
	 */
	public static void start(Context context, int resId) {
		Intent intent = new Intent(context, ResouceDetailActivity.class);
		intent.putExtra("resId", resId);
		context.startActivity(intent);
	}

	@OnClick({ R.id.image_toolsbar_back, R.id.image_toolsbar_more })
	public void titleClick(View view) {
		switch (view.getId()) {
		case R.id.image_toolsbar_back:
			onBackPressed();
			break;
		case R.id.image_toolsbar_more:
			// Ignored until the detail has loaded, and only the post's owner gets the menu,
			// whatever the icon's visibility.
			if (item != null) {
				if (UserMode.getInstance().getUser().getId() == item.getUserId()) {
					moreButtonClick();
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Shows the owner's menu with two items. Edit opens the resource editor with the current
	 * user's and the group's avatar, name and id (ids as strings) plus the post. Delete posts the
	 * post id, closes this screen on success and shows a toast on failure.
	 */
	private void moreButtonClick() {
		DvActionSheet moresheet = new DvActionSheet(this).builder();
		moresheet.addSheetItem("修改", SheetItemColor.BLACK_SHALLOW, new OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				MessageExp messageExp = new MessageExp(UserMode.getInstance().getUser().getAvatar(), UserMode
						.getInstance().getUser().getName(), UserMode.getInstance().getUser().getId() + "", item
						.getGroupAvatar(), item.getGroupName(), item.getGroupId() + "");
				SendOrModifyResouceActivity.start(ResouceDetailActivity.this, item.getGroupId(),
						item.getGroupEmgId(), messageExp, item);
			}
		});
		moresheet.addSheetItem("删除", SheetItemColor.Red, new OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				RequestParams params = new RequestParams();
				params.put("id", item.getId());
				showProgressBar();
				HttpProcess.doPost("", Constants.getUrl("group/user/resource/del"), params, new HttpListener<JSONObject>() {
					@Override
					public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
						hiddenProgressBar();
						if (HttpUtil.httpDataVerify(result)) {
							try {
								Utils.showToast("删除成功");
								// Closing after a successful delete leaves no screen open for a
								// post that no longer exists.
								finish();
							} catch (Exception e) {
							}
						} else {
							DvToastUtil.showToast(ResouceDetailActivity.this, "删除失败");
						}
					}
					@Override
					public void onRequestFailed(Request<?> request, HttpException e) {
						hiddenProgressBar();
						DvToastUtil.showToast(ResouceDetailActivity.this, "删除失败");
					}
				});
			}
		});
		moresheet.show();
	}
}
