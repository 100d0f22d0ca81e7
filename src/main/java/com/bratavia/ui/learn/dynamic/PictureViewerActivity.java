/*
 * Full-screen pager that shows a set of images, one per page. start passes the image strings and a
 * starting index in the intent. initData copies the strings into the static IMAGES array, which
 * the pager adapter reads for its page count and to build each page. ViewPagerFragment builds
 * every page from a bundle holding one image string.
 */
package com.bratavia.ui.learn.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;

public class PictureViewerActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.pager)
    ViewPager page;
    /**
     * Because this is static, every instance of this screen shares it, and each new launch
     * overwrites what an earlier screen's adapter reads.
     */
    private static String[] IMAGES;

    private int currenIndex = 0;

    public static void start(Context context, String[] images, int currenIndex) {
        Intent starter = new Intent(context, PictureViewerActivity.class);
        starter.putExtra("IMAGES", images);
        starter.putExtra("index", currenIndex);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        hideActionBar();
        initData();
    }

    private void initData() {
        IMAGES = getIntent().getStringArrayExtra("IMAGES");
        currenIndex = getIntent().getIntExtra("index", 0);
        PagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        page.setAdapter(pagerAdapter);
        // Index 0 is already the pager's first page, and an index outside the array is ignored.
        // With three images, index 5 opens on the first one.
        if (currenIndex > 0 && currenIndex < IMAGES.length)
            page.setCurrentItem(currenIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_viewer;
    }

    @Override
    public void onClick(View v) {

    }


    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("image", IMAGES[position]);
            return ViewPagerFragment.newInstance(bundle);
        }

        @Override
        public int getCount() {
            return IMAGES.length;
        }
    }
}
