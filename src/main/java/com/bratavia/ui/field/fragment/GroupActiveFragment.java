/*
 * Shows a group's activities as a paged list inside a pull-to-refresh frame, loading pages of 10
 * from group/activity/list. init reads groupId and a JSON GroupInfo from the arguments and wires
 * the adapter, an empty view that starts activity creation for members, and item clicks that open
 * the detail screen; initPtr then triggers the first refresh. Refresh and load-more share
 * requestData and pageNo, and the fragment, as its own HTTP listener, uses the request tag fresh
 * or loadmore to replace or append rows and to undo the page step on failure. RxBus events for
 * created or updated activities, subscribed in onCreate, trigger a new refresh.
 */
package com.bratavia.ui.field.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.GroupInfo;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.GroupActiveListItem;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.find.activity.CreateOrModifyGroupActiveActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
import com.bratavia.utils.DateUtils;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GroupActiveFragment
        extends BaseFragment
        implements DvRefreshLayout.DvRefreshLayoutDelegate, SimpHttpListener<JSONObject> {

  /**
   * pageNo is the last page requested. Example: a refresh sets it to 1, load-more raises it to 2,
   * and if that load fails it drops back to 1 so the next attempt asks for page 2 again.
   */
  private int pageNo = 1, groupId = -1;

  public ListView getList_public() {return list_public;}

  @Bind(R.id.list_public) ListView list_public;
  @Bind(R.id.refresh_public_view) PtrClassicFrameLayout mRefresh;

  /**
   * Created only in init, and only when arguments are present.
   */
  private SpBaseAdapter<GroupActiveListItem> adapter;

  public static GroupActiveFragment newInstance(Bundle bundle) {
    GroupActiveFragment groupActiveFragment = new GroupActiveFragment();
    groupActiveFragment.setArguments(bundle);
    return groupActiveFragment;
  }

  /**
   * Subscribed in onCreate and released in onDestroy under the same event names.
   */
  private Observable<String> register;
  private Observable<String> updateRegister;
  private GroupInfo groupInfo;

  /**
   * Reports the index of the first visible row, not a pixel offset.
   */
  @Override public int getChildScorllY() {
    return list_public.getFirstVisiblePosition();
  }

  @Override protected void init() {
    // All list setup depends on arguments; without them neither the adapter nor the refresh
    // handler is installed, so no request starts.
    if (getArguments() != null) {
      // Bundle.getInt yields 0, not the field's -1, when the key is missing.
      groupId = getArguments().getInt("groupId");
      try {
        // A missing or malformed groupInfo is only logged, which leaves groupInfo null and makes
        // the empty view's click do nothing.
        groupInfo = Json.StringToObj(getArguments().getString("groupInfo"), GroupInfo.class);
      } catch (Exception e) {
        e.printStackTrace();
      }
      adapter = new SpBaseAdapter<GroupActiveListItem>(getActivity()) {
        @Override public View getConvertView(int position, View convertView, ViewGroup parent) {
          // Reuses the recycled row when the ListView supplies one and inflates a new row only
          // otherwise.
          return convertView == null ?
              inflater.inflate(R.layout.adatper_group_active_item, parent, false) : convertView;
        }

        @Override public void bindData(int position, View convertView, GroupActiveListItem item) {
          TextView actice_name = SPViewHodler.get(convertView, R.id.active_name);
          actice_name.setText(item.getTitle());
          ImageView activeImage = SPViewHodler.get(convertView, R.id.active_image);
          Image.load("http://img.api.example/images/" + item.getCoverImage(), activeImage);
          TextView userJoin = SPViewHodler.get(convertView, R.id.user_join_num);
          userJoin.setText(item.getEnlistCount() + "已报名");
          TextView active_address = SPViewHodler.get(convertView, R.id.active_address);
          active_address.setText(item.getAddress());

          final TextView active_start_time = (TextView) SPViewHodler.get(convertView,
                  R.id.active_start_time);

          // getBeginTime is used as a millisecond timestamp; the text is month/day hour:minute in
          // the default locale followed by the name DateUtils.getWeekStr gives for
          // Calendar.DAY_OF_WEEK, where Sunday is 1.
          SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
          Calendar instance = Calendar.getInstance();
          instance.setTime(new Date(item.getBeginTime()));
          ((TextView) SPViewHodler.get(convertView, R.id.group_active_type)).setText("圈层活动");
          int weekDay = instance.get(Calendar.DAY_OF_WEEK);
          String weekStr = DateUtils.getWeekStr(weekDay);
          active_start_time.setText(format.format(new Date(item.getBeginTime())) + " " + weekStr);
        }
      };
      list_public.setAdapter(adapter);
      View emptyView = LayoutInflater.from(getActivity())
              .inflate(R.layout.layout_empty_c, list_public, false);
      TextView emptyFindView = (TextView) emptyView.findViewById(R.id.tip_view);
      emptyFindView.setText("创建第一个圈层活动");
      emptyFindView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (groupInfo != null) {
            // A userStatus of 1 opens activity creation with the current user and group packed
            // into a MessageExp; 0 and every other value each show a different toast.
            if (groupInfo.getUserStatus() == 1) {
              MessageExp messageExp = new MessageExp(
                      UserMode.getInstance().getUser().getAvatar(),
                      UserMode.getInstance().getUser().getName(),
                      UserMode.getInstance().getUser().getId() + "",
                      groupInfo.getAvatar(),
                      groupInfo.getName(),
                      groupInfo.getId() + "");
              CreateOrModifyGroupActiveActivity.start(getActivity(),groupId,groupInfo.getEmgid(), messageExp, null);
            } else if (groupInfo.getUserStatus() == 0) {
              Utils.showToast("您还没有加入该圈层");
            } else {
              Utils.showToast("请等待圈层班长同意");
            }
          }
        }
      });

      ((ViewGroup) list_public.getParent().getParent()).addView(emptyView);
      // The empty view was added to the list's grandparent so it is part of the layout, and
      // setEmptyView makes the ListView show it in place of the list whenever the adapter is
      // empty.
      list_public.setEmptyView(emptyView);

      list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          GroupActiveListItem item = adapter.getItem(i);
          FeaturedOrSpheresActivityDetailActivity.start(getActivity(),item.getId(),2);
        }
      });
      initPtr();
    }
  }

  private void initPtr() {
    mRefresh.setLastUpdateTimeRelateObject(this);
    mRefresh.setPtrHandler(new PtrDefaultHandler2() {
      // The page is advanced before the request; onDone and onRequestFailed step it back if the
      // load fails.
      @Override public void onLoadMoreBegin(PtrFrameLayout frame) {
        pageNo++;
        requestData(pageNo, true);
      }

      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        requestData(pageNo, false);
      }
    });
    mRefresh.setResistance(1.7f);
    mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
    mRefresh.setDurationToClose(200);
    mRefresh.setDurationToCloseHeader(1000);
    mRefresh.setPullToRefresh(false);
    mRefresh.setKeepHeaderWhenRefresh(true);
    mRefresh.setmOnlyShowHeaderOrFooter(true);
    mRefresh.disableWhenHorizontalMove(true);
    // Starts the first load after 100 ms through onRefreshBegin, which requests page 1.
    mRefresh.autoRefresh(100);
  }

  /**
   * Mirrors the PtrHandler's load-more path for a DvRefreshLayout host, sharing the same pageNo.
   */
  @Override
  public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
    pageNo++;
    requestData(pageNo, true);
    return true;
  }

  @Override public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
    pageNo = 1;
    requestData(pageNo, false);
  }

  /**
   * The parameter shadows the field; the tag chosen here is what later lets onDone and
   * onRequestFailed tell a replace from an append.
   */
  protected void requestData(int pageNo, boolean loadMore) {
    RequestParams params = new RequestParams();
    params.put("groupId", groupId);
    params.put("pageNo", pageNo);
    params.put("pageSize", 10);
    if (loadMore) {
      HttpProcess.doPost(params, "loadmore", Constants.getUrl("group/activity/list"), this);
    } else {
      HttpProcess.doPost(params, "fresh", Constants.getUrl("group/activity/list"), this);
    }
  }

  @Override protected int getLayoutId() {return R.layout.view_refresh_list_ptrl;}

  @Override public void onDone(String tag, JSONObject result, DataType from) {
    // Stops the header or footer animation before parsing, so it ends even when the data is
    // rejected.
    mRefresh.refreshComplete();
    if (HttpUtil.httpDataVerify(result)) {
      try {
        // Rows are expected under json.datas; a missing key throws JSONException and takes the
        // catch path.
        JSONArray array = result.getJSONObject("json").getJSONArray("datas");
        List<GroupActiveListItem> newItems = Json.StringToList(array.toString(), GroupActiveListItem.class);
        // A fresh result replaces every row, while a load-more result is appended. Example: with
        // 10 rows shown and 4 returned for page 2, the list shows 14.
        if ("fresh".equals(tag)) {
          adapter.getItems().clear();
          adapter.getItems().addAll(newItems);
          adapter.notifyDataSetChanged();
        } else {
          adapter.getItems().addAll(newItems);
          adapter.notifyDataSetChanged();
        }
      } catch (JSONException e) {
        if ("loadmore".equals(tag)) {
          this.pageNo--;
        }
        Utils.showToast("数据格式错误");
      }
    } else {
      if ("loadmore".equals(tag)) {
        this.pageNo--;
      }
      HttpUtil.httpShowMsg(result);
    }
  }

  @Override public void onCacheDataLoadFinish(String tag, JSONObject result) {}

  /**
   * Shows no message, only stops the animation and, for a load-more, reverts pageNo.
   */
  @Override public void onRequestFailed(String tag, HttpException ex) {
    mRefresh.refreshComplete();
    if ("loadmore".equals(tag)) {
      this.pageNo--;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Unregisters with the same names and observables used in onCreate.
    RxBus.get().unregister("CreateOrModifyGroupActiveActivity_CREATE_ACTIVE_SUCCESS", register);
    RxBus.get().unregister("CreateOrModifyGroupActiveActivity_UPDATE_ACTIVE_SUCCESS", updateRegister);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    register = RxBus.get().register("CreateOrModifyGroupActiveActivity_CREATE_ACTIVE_SUCCESS");
    updateRegister = RxBus.get().register("CreateOrModifyGroupActiveActivity_UPDATE_ACTIVE_SUCCESS");
    // autoRefresh(1) reloads from page 1 through onRefreshBegin; the null check skips events that
    // arrive while mRefresh is not bound.
    register.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
      @Override public void call(String o) {
        if (mRefresh != null) {
          mRefresh.autoRefresh(1);
        }
      }
    });
    updateRegister.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
      @Override public void call(String o) {
        if (mRefresh != null) {
          mRefresh.autoRefresh(1);
        }
      }
    });
  }
}
