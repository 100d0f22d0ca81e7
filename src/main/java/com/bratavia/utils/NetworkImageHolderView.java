/*
 * Renders one banner page from a CoversBean. The banner library calls createView to build this
 * holder's single cropping ImageView, then UpdateUI to load an item's image into it. UpdateUI
 * therefore relies on createView having run first.
 */
package com.bratavia.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bratavia.context.Constants;
import com.bratavia.entity.CoversBean;

/**
 * 轮播图的一页：网络图片
 */
public class NetworkImageHolderView implements Holder<CoversBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, CoversBean data) {
        // The address is the big-image prefix constant followed by the bean's image path, handed
        // to Image.show with this holder's view.
        Image.show(Constants.DOWN_LOAD_BIG_IMG + data.getImage(), imageView);
    }
}
