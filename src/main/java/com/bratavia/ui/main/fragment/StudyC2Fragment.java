/*
 * Loads a paged list of small-class items from the server and shows each as a row with image,
 * title, view and comment counts and, for videos, a length in minutes. init shows the loading
 * overlay, builds the adapter and click handlers, then requests page one. requestSmallClassData
 * keeps pageNo in step with the rows shown: a refresh resets it to 1 and replaces the items, a
 * load-more advances it and appends, and a failed load-more steps it back. Both callbacks hide the
 * overlay and call refreshComplete on a parent StudyFragment.
 */
package com.bratavia.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bratavia.R;
import com.bratavia.entity.SmallCalssBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;
import com.bratavia.ui.learn.smallclass.SmallCalssListActivity;
import com.bratavia.ui.learn.smallclass.SmallClassAticleActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyC2Fragment extends BaseFragment {

    @Bind(R.id.id_stickynavlayout_innerscrollview)
    ListView list_public;
    private SpBaseAdapter<SmallCalssBean> adapter;
    @Bind(R.id.init_loading_layout)
    View init_loading_layout;
    /**
     * Number of the page last asked for; 1 after each refresh.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        // Uses the same layout as StudyC1Fragment, so both fragments bind the same list and
        // overlay ids.
        return R.layout.fragment_studyc1;
    }

    @Override
    protected void init() {
        // The overlay stays visible until onDone or onRequestFailed of the first request hides it.
        init_loading_layout.setVisibility(View.VISIBLE);
        adapter = new SpBaseAdapter<SmallCalssBean>(getBaseActivity()) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                return convertView == null ? inflater.inflate(R.layout.adatper_small_class, parent, false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, final SmallCalssBean itemData) {
                ImageView image_url = SPViewHodler.get(convertView, R.id.image_url);
                TextView text_title = SPViewHodler.get(convertView, R.id.text_title);
                TextView text_see_num = SPViewHodler.get(convertView, R.id.text_see_num);
                TextView text_comment = SPViewHodler.get(convertView, R.id.text_comment);
                // getImageUrl holds only a path, so the image base address is put in front of it
                // before Image.show loads it.
                String url = "http://iph.api.example/images/" + itemData.getImageUrl();
                Image.show(url, image_url);
                text_title.setText(itemData.getCourseTypeName());
                // Appending an empty string passes text, so a numeric count is never taken by
                // setText as a string resource id.
                text_see_num.setText(itemData.getViewCount() + "");
                text_comment.setText(itemData.getCommentCount() + "");
                // The listener is set again on each bind, so a recycled row opens the list for the
                // item it now shows, not for the one it first showed.
                SPViewHodler.get(convertView, R.id.type_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SmallCalssListActivity.start(getContext(), itemData.getCourseTypeId(), itemData.getCourseTypeName());
                    }
                });

                View linear_time = SPViewHodler.get(convertView, R.id.linear_time);
                TextView text_play_num = SPViewHodler.get(convertView, R.id.text_play_num);
                //1为视频，2为文章
                switch (itemData.getType()) {
                    case 1:
                        linear_time.setVisibility(View.VISIBLE);
                        text_play_num.setText(itemData.getTimeLenMin() + "分钟");
                        break;
                    case 2:
                        // INVISIBLE hides the length row for articles but keeps its space in the
                        // row layout.
                        linear_time.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        };
        list_public.setAdapter(adapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SmallCalssBean smallCalssBean = adapter.getItems().get(position);
                // Videos open by item id and articles by article id; any other type does nothing
                // on tap.
                switch (smallCalssBean.getType()) {
                    case 1:
                        VideoPlayActivity.start(getContext(), smallCalssBean.getId());
                        break;
                    case 2:
                        SmallClassAticleActivity.start(getContext(), smallCalssBean.getArticleId());
                        break;
                }
            }
        });
        requestSmallClassData(false);
    }

    public static StudyC2Fragment newInstance(Bundle bundle) {
        StudyC2Fragment learnFragment = new StudyC2Fragment();
        learnFragment.setArguments(bundle);
        return learnFragment;
    }

    public void requestSmallClassData(final boolean isLoadMore) {
        // Example: after two load-mores pageNo is 3; a refresh sets it back to 1 and asks for the
        // first page of 10.
        if (isLoadMore) {
            pageNo++;
        } else {
            pageNo = 1;
        }
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        HttpProcess.doPost(params, isLoadMore ? "loadmore" : "fresh", "http://iph.api.example/app/study/micro/course", new SimpHttpListener<JSONObject>() {
            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {
                // Hidden before the result is checked, so a rejected response also ends the
                // loading state.
                init_loading_layout.setVisibility(View.GONE);
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof StudyFragment) {
                    ((StudyFragment) parentFragment).refreshComplete();
                }
                if (HttpUtil.httpDataVerify(result)) {
                    try {
                        String jsonString = result.getJSONObject("json").getJSONArray("datas").toString();
                        // A refresh replaces the rows; a load-more keeps them and appends the new
                        // page, so 10 rows plus a page of 10 gives 20.
                        if (!isLoadMore) adapter.getItems().clear();
                        adapter.getItems().addAll(Json.StringToList(jsonString, SmallCalssBean.class));
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A response that fails httpDataVerify leaves the items untouched and goes to
                    // httpShowMsg.
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFailed(String tag, HttpException httpException) {
                init_loading_layout.setVisibility(View.GONE);
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof StudyFragment) {
                    ((StudyFragment) parentFragment).refreshComplete();
                }
                // Undoes the advance made before the request, so the next load-more asks for the
                // same page again: a failed page 4 returns pageNo to 3.
                if (isLoadMore) pageNo--;
            }

            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject result) {

            }
        });
    }
}
