/*
 * Swipeable full-screen gallery. start puts a list of image paths or URLs and a starting page into
 * the intent. onCreate reads them and feeds the list to ImagePagerAdapter, which turns each entry
 * into an ImageDetailFragment with a resolved URL, then moves to the starting page. The
 * single-string start wraps its argument in a one-item list that opens at page 0.
 */
package com.bratavia.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.ViewPagerFixed;
import com.dv.View.photoview.PhotoViewAttacher;

import java.io.File;
import java.util.ArrayList;

public class PhotoBrowseActivity extends BaseActivity {


    @Bind(R.id.viewpager)
    ViewPagerFixed mViewpager;
    private ArrayList<String> activePics;
    private ImagePagerAdapter adapter;
    public int max;
    private ImageView[] imageViews = null;
    int page;

    public static void start(Context context, String message) {
        ArrayList<String> list = new ArrayList<>();
        list.add(message);
        start(context, list, 0);
    }


    public static void start(Context context, ArrayList<String> message, int page) {
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra("JUMP_MESSAGE", message);
        intent.putExtra("JUMP_ID", page);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here directly, not through getLayoutId, which returns 0.
        setContentView(R.layout.activity_guide);
        Utils.showSystemUI(this);
        ButterKnife.bind(this);
        activePics = getIntent().getStringArrayListExtra("JUMP_MESSAGE");
        page = getIntent().getIntExtra("JUMP_ID", 0);
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), activePics);
        mViewpager.setAdapter(adapter);
        // Keeps all other pages alive once they are created, so swiping back does not recreate
        // them. For a single picture the limit is 0, which ViewPager raises to its minimum of 1.
        mViewpager.setOffscreenPageLimit(adapter.getCount() - 1);
        mViewpager.setOnPageChangeListener(pageChangeListener);
        // ViewPager clamps a page number that is out of range. A null list gives a count of 0 and
        // an empty pager.
        mViewpager.setCurrentItem(page);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            activePics.size();
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    };

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> uriList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> uriList) {
            super(fm);
            this.uriList = uriList;
        }

        @Override
        public int getCount() {
            // A missing extra leaves uriList null, which counts as no pages.
            return uriList == null ? 0 : uriList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String uri = uriList.get(position);
            // An entry that is neither an existing local file nor an http or https URL is treated
            // as a server name. For example, abc.jpg becomes DOWN_LOAD_BIG_IMG plus abc.jpg, while
            // an existing local path or a full URL is passed through unchanged.
            if (!new File(uri).exists() && !URLUtil.isNetworkUrl(uri))
                uri = Constants.DOWN_LOAD_BIG_IMG + uri;
            return ImageDetailFragment.newInstance(uri);
        }
    }

    /**
     * The fragment showing the image.
     */
    public static class ImageDetailFragment extends Fragment {
        private String mImageUrl;
        private ImageView mImageView;
        private PhotoViewAttacher mAttacher;

        /**
         * The URL goes in the arguments bundle because the state adapter can recreate the fragment
         * through the empty constructor, which would lose any field set directly.
         */
        public static ImageDetailFragment newInstance(String imageUrl) {
            final ImageDetailFragment f = new ImageDetailFragment();
            final Bundle args = new Bundle();
            args.putString("url", imageUrl);
            f.setArguments(args);
            return f;
        }

        public ImageDetailFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            mImageView = new ImageView(getActivity());
            // The opaque black background fills any area the picture does not cover.
            mImageView.setBackgroundColor(0XFF000000);
            return mImageView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Loading waits until the view exists. mImageUrl is null if the fragment was created
            // without arguments.
            Image.load(getActivity(), mImageUrl, mImageView);
        }

    }
}
