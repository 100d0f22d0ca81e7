/*
 * Shows a fixed list of two school entries, each row with an image and a title, and passes the
 * tapped entry's URL to LoadURLActivity.start. init builds an adapter over ShangSchoolBean items
 * and attaches it and a click handler to the bound ListView, then fills it through
 * reqeustSchoolData. That method rebuilds the items, hides the loading overlay and, when the
 * fragment sits inside a StudyFragment, calls its refreshComplete.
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
import com.bratavia.entity.ShangSchoolBean;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.classmate.LoadURLActivity;

public class StudyC1Fragment extends BaseFragment {

    @Bind(R.id.id_stickynavlayout_innerscrollview)
    ListView list_public;
    private SpBaseAdapter<ShangSchoolBean> adapter;
    @Bind(R.id.init_loading_layout)
    View init_loading_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_studyc1;
    }

    @Override
    protected void init() {
        // The adapter must exist before reqeustSchoolData runs, because that method fills
        // adapter.getItems(); list_public must already be set by the view binder here.
        adapter = new SpBaseAdapter<ShangSchoolBean>(getBaseActivity()) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the ListView offers one and otherwise inflates
                // adatper_school; attachToRoot is false because the ListView adds the row itself.
                return convertView == null ? inflater.inflate(R.layout.adatper_school, parent, false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, final ShangSchoolBean itemData) {
                ImageView image_bg = SPViewHodler.get(convertView, R.id.image_bg);
                TextView text_title = SPViewHodler.get(convertView, R.id.text_title);

                image_bg.setImageResource(itemData.getImageResId());
                text_title.setText(itemData.getTitle());
            }
        };
        list_public.setAdapter(adapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShangSchoolBean shangSchoolBean = adapter.getItems().get(position);
                LoadURLActivity.start(getContext(), shangSchoolBean.getUrl(), false);
            }
        });
        reqeustSchoolData(false);
    }

    public static StudyC1Fragment newInstance(Bundle bundle) {
        StudyC1Fragment learnFragment = new StudyC1Fragment();
        learnFragment.setArguments(bundle);
        return learnFragment;
    }

    /**
     * isLoadMore is not read: each call clears the items first and adds the same two entries, so
     * two calls in a row still leave two rows, not four.
     */
    public void reqeustSchoolData(boolean isLoadMore) {
        // The list is filled with fixed entries; no request is made
        adapter.getItems().clear();
        ShangSchoolBean schoolBean1 = new ShangSchoolBean();
        schoolBean1.setUrl("http://openservice.example/article/p/1392");
        schoolBean1.setId(1);
        schoolBean1.setTitle("史上最强总裁班，图文对比BOSS商学院");
        schoolBean1.setImageResId(R.mipmap.pic_two);
        adapter.getItems().add(schoolBean1);

        ShangSchoolBean schoolBean2 = new ShangSchoolBean();
        schoolBean2.setUrl("http://openservice.example/article/p/1393");
        schoolBean2.setId(2);
        schoolBean2.setTitle("互联网+时代，商学院教育第一爆品");
        schoolBean2.setImageResId(R.mipmap.pic_three);
        adapter.getItems().add(schoolBean2);

        // The items were changed in place, so the ListView is told to redraw.
        adapter.notifyDataSetChanged();

        // Hides the overlay and lets a parent StudyFragment end its refresh; with any other
        // parent, or none, the instanceof check skips the call.
        init_loading_layout.setVisibility(View.GONE);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof StudyFragment) {
            ((StudyFragment) parentFragment).refreshComplete();
        }
    }
}
