/*
 * Shows a paged, pull-to-refresh list of resource posts for one group, taking groupId and
 * groupInfo from the fragment arguments. init builds the adapter, the item click and an empty view
 * whose tip opens the posting screen, then initPtr wires pull-down to reload page 1 and pull-up to
 * fetch the next page and starts an automatic refresh. requestData posts to the list endpoint
 * tagged "fresh" or "loadmore", and the response callbacks use that tag to replace or append items
 * and to step pageNo back when a load-more fails. RxBus events for a sent or updated resource
 * start another refresh.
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

import com.alibaba.fastjson.JSON;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.GroupInfo;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ResourceListItem;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.field.ResouceDetailActivity;
import com.bratavia.ui.field.SendOrModifyResouceActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ResourceFragment extends BaseFragment implements SimpHttpListener<JSONObject> {

    @Bind(R.id.list_public)
    ListView list_public;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    private SpBaseAdapter<ResourceListItem> adapter;
    /**
     * Last page requested. It starts at 1, is raised before a load-more, and is lowered again when
     * that load-more fails, so the next pull asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Stays -1 only when there are no arguments; if the bundle has no "groupId" entry,
     * Bundle.getInt gives 0.
     */
    private int groupId = -1;
    private GroupInfo groupInfo;
    /**
     * Event streams from RxBus for a successful send and a successful update; each one triggers a
     * list refresh.
     */
    private Observable<String> register;
    private Observable<String> updateRegister;

    public ListView getList_public() {
        return list_public;
    }

    public static ResourceFragment newInstance(Bundle bundle) {
        ResourceFragment resourceFragment = new ResourceFragment();
        resourceFragment.setArguments(bundle);

        return resourceFragment;
    }

    /**
     * Returns the index of the first visible row, not a pixel offset, so it is 0 whenever the top
     * row is showing.
     */
    @Override
    public int getChildScorllY() {
        return list_public.getFirstVisiblePosition();
    }

    @Override
    protected void init() {
        // All list setup happens only when arguments exist. Without a bundle the adapter stays
        // null and no refresh is ever started.
        Bundle arguments = getArguments();
        if (arguments != null) {
            groupId = arguments.getInt("groupId");
            try {
                // A parse failure is caught and leaves groupInfo null, so the empty-view tip then
                // does nothing when tapped.
                groupInfo = Json.StringToObj(arguments.getString("groupInfo"), GroupInfo.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter = new SpBaseAdapter<ResourceListItem>(getActivity()) {
                @Override
                public View getConvertView(int position, View converView, ViewGroup parntViewGroup) {
                    View view;
                    // Reuses the recycled row when one is given; bindData then finds its child
                    // views through SPViewHodler.
                    if (converView == null) {
                        view = inflater.inflate(R.layout.adatper_resource_item, parntViewGroup, false);
                    } else {
                        view = converView;
                    }
                    return view;
                }

                @Override
                public void bindData(int position, View convertView, ResourceListItem item) {
                    ImageView user_image = (ImageView) SPViewHodler.get(convertView, R.id.user_image);
                    TextView user_name = (TextView) SPViewHodler.get(convertView, R.id.user_name);
                    TextView text_user_company_job = (TextView) SPViewHodler.get(convertView, R.id.text_user_company_job);
                    TextView resource_time = (TextView) SPViewHodler.get(convertView, R.id.resource_time);
                    TextView resource_title = (TextView) SPViewHodler.get(convertView, R.id.resource_title);
                    TextView provider_resource = (TextView) SPViewHodler.get(convertView, R.id.provider_resource);
                    TextView need_resource = (TextView) SPViewHodler.get(convertView, R.id.need_resource);

                    // The avatar address is the item's avatar path appended to a fixed image base
                    // address.
                    Image.load("http://api.example/images/" + item.getUserAvatar(), user_image);
                    user_name.setText(item.getUserName());
                    text_user_company_job.setText(item.getUserCompany() + " " + item.getUserTitle());
                    resource_time.setText(item.getCreateTime());
                    resource_title.setText(item.getTitle());
                    // The item's content is a JSON string holding "provide" and "need" keys, and
                    // it is parsed once for each field.
                    provider_resource.setText(JSON.parseObject(item.getContent()).getString("provide"));
                    need_resource.setText(JSON.parseObject(item.getContent()).getString("need"));
                }
            };
            list_public.setAdapter(adapter);
            list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list adds no header rows here, so the click position indexes the
                    // adapter's items directly.
                    ResourceListItem item = adapter.getItem(position);
                    ResouceDetailActivity.start(getActivity(), item.getId());
                }
            });
            // The empty view starts hidden, and setEmptyView shows it when the adapter is empty.
            // It has to be added to the list's grandparent first, because it must be in the view
            // tree to appear.
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_c, list_public, false);
            emptyView.setVisibility(View.GONE);
            TextView tip_view = (TextView) emptyView.findViewById(R.id.tip_view);
            tip_view.setText("发布第一条资源需求");
            tip_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupInfo != null) {
                        // Status 1 opens the send screen, passing a MessageExp built from the
                        // current user and the group. Status 0 shows the "not joined" toast, and
                        // any other value shows the "waiting for approval" toast.
                        if (groupInfo.getUserStatus() == 1) {
                            MessageExp messageExp = new MessageExp(UserMode.getInstance().getUser().getAvatar(), UserMode.getInstance().getUser().getName(), "" + UserMode.getInstance().getUser().getId(), groupInfo.getAvatar(), groupInfo.getName(), "" + groupInfo.getId());
                            SendOrModifyResouceActivity.start(getActivity(), groupId, groupInfo.getEmgid(), messageExp, null);

                        } else if (groupInfo.getUserStatus() == 0) {
                            Utils.showToast("您还没有加入该圈层");
                        } else {
                            Utils.showToast("请等待圈层班长同意");
                        }
                    }
                }
            });
            ((ViewGroup) list_public.getParent().getParent()).addView(emptyView);
            list_public.setEmptyView(emptyView);
            // Runs after the adapter is set, because the automatic refresh ends in onDone, which
            // writes to the adapter.
            initPtr();
        }
    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // For example, pageNo 2 becomes 3, and page 3 is then appended to the list.
                pageNo += 1;
                requestData(pageNo, true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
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
        // Starts a refresh after a 100 ms delay. This calls onRefreshBegin, so the first load is
        // page 1 with the "fresh" tag.
        mRefresh.autoRefresh(100);
    }


    /**
     * Sends groupId, pageNo and a fixed page size of 10. The tag decides in onDone whether the
     * list is replaced or extended, and whether pageNo is stepped back on failure.
     */
    protected void requestData(int pageNo, boolean isLoadmore) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("groupId", groupId);
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", 10);
        if (isLoadmore) {
            HttpProcess.doPost(requestParams, "loadmore", Constants.getUrl("group/user/resource/list"), this);
        } else {
            HttpProcess.doPost(requestParams, "fresh", Constants.getUrl("group/user/resource/list"), this);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_refresh_list_ptrl;
    }

    /**
     * Cached responses are ignored; the list is filled only from network results.
     */
    @Override
    public void onCacheDataLoadFinish(String url, JSONObject result) {

    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // Closes the header or footer first, so it closes on every result path, success or error.
        mRefresh.refreshComplete();
        if (HttpUtil.httpDataVerify(result)) {
            try {
                JSONObject datasObject = result.getJSONObject("json");
                List<ResourceListItem> datas = Json.StringToList(datasObject.getJSONArray("datas").toString(), ResourceListItem.class);
                // "fresh" replaces the whole list with page 1; anything else appends the new page
                // after the existing rows.
                if ("fresh".equals(tag)) {
                    adapter.getItems().clear();
                    adapter.getItems().addAll(datas);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.getItems().addAll(datas);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                if ("loadmore".equals(tag)) {
                    pageNo -= 1;
                }
                Utils.showToast("数据格式错误");
            }

        } else {
            // A response that fails httpDataVerify is handled like a parse error: a load-more page
            // is rolled back, then the server's message is shown.
            if ("loadmore".equals(tag)) {
                pageNo -= 1;
            }
            HttpUtil.httpShowMsg(result);
        }
    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        mRefresh.refreshComplete();
        if ("loadmore".equals(tag)) {
            pageNo -= 1;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters each stream with the same event name used for it in onCreate.
        RxBus.get().unregister("SendOrModifyResouceActivity_SEND_RESOURCE_SUCCESS", register);
        RxBus.get().unregister("SendOrModifyResouceActivity_UPDATE_RESOURCE_SUCCESS", updateRegister);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribes in onCreate, before any view is bound, which is why both callbacks check
        // mRefresh for null.
        register = RxBus.get().register("SendOrModifyResouceActivity_SEND_RESOURCE_SUCCESS");
        updateRegister = RxBus.get().register("SendOrModifyResouceActivity_UPDATE_RESOURCE_SUCCESS");

        register.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String emMessage) {
                if (mRefresh != null) {
                    // This calls onRefreshBegin, so the list reloads from page 1 and a new or
                    // edited post appears.
                    mRefresh.autoRefresh(1);
                }
            }
        });

        updateRegister.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String emMessage) {
                if (mRefresh != null) {
                    mRefresh.autoRefresh(1);
                }
            }
        });
    }
}
