/*
 * Shows one zoomable image inside a pager page. onCreateView takes the image location from the
 * fragment arguments, or from saved state when there are none, and then loads it. Strings starting
 * with "http" go through the shared ImageLoader and reach the SubsamplingScaleImageView as a
 * bitmap. Strings starting with "/" are handed to the view as a path. onSaveInstanceState writes
 * the same "image" key back, so a fragment recreated without arguments can reload it.
 */
package com.bratavia.ui.learn.dynamic;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavia.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dv.Utils.DvStrUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ViewPagerFragment extends Fragment {
    /**
     * Starts empty, so with neither arguments nor a saved "image" key the layout is returned
     * without loading anything.
     */
    private String image = "";

    public static ViewPagerFragment newInstance(Bundle args) {
        ViewPagerFragment fragment = new ViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.view_pager_page, container, false);
        // Arguments take priority over saved state: when arguments exist, the saved "image" value
        // is ignored.
        Bundle args = getArguments();
        if (args == null) {
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("image"))
                    image = savedInstanceState.getString("image");
            }
        } else {
            image = args.getString("image");
        }
        if (!DvStrUtil.isEmpty(image)) {
            final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.imageView);
            final View juhua = rootView.findViewById(R.id.juhua);
            // The juhua view starts hidden and is shown only while a network load runs; the
            // listener hides it again on failure, cancel or completion.
            juhua.setVisibility(View.GONE);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the image acts like the back key of the hosting activity.
                    getActivity().onBackPressed();
                }
            });
            if (image.startsWith("http")) {
                ImageLoader.getInstance().loadImage(image, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        juhua.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        juhua.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        juhua.setVisibility(View.GONE);
                        // A completed load with no bitmap only hides the juhua view and leaves the
                        // image blank.
                        if (loadedImage != null) {
                            imageView.setImage(ImageSource.bitmap(loadedImage));
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        juhua.setVisibility(View.GONE);
                    }
                });

            } else if (image.startsWith("/")) {
                imageView.setImage(ImageSource.uri(image));
            }
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("image", image);
    }
}
