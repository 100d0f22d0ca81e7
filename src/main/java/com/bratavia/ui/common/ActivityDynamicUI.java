/*
 * Fills one dynamic-feed item view from an ActivityDynamicBean. creatDynamicView inflates the item
 * layout, fills in the title and address, then hands its child views to setData, which sets the
 * avatar, name, time and text and lays out the picture grid. Each grid cell is built by addFourpic
 * and gets an ImageClick listener. On a tap, that listener puts the image host prefix on every
 * image name and opens PictureViewerActivity at the index of the tapped picture.
 */
package com.bratavia.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.entity.ActivityDynamicBean;
import com.bratavia.ui.learn.dynamic.PictureViewerActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.FlowLayout;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.DvRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityDynamicUI {

    /**
     * All views passed in must belong to the same item. The photo grid is cleared and refilled in
     * every branch except the empty one, which only hides it.
     */
    public static void setData(final Context context, final ActivityDynamicBean data, final LinearLayout content, ImageView head, final FlowLayout photo, TextView name, TextView sendTime, TextView contentView) {
        // The bean holds only image names, so the host prefix is put in front of the avatar here
        // and in front of every picture below.
        Image.show("http://img.example/images/" + data.getUserAvatar(), head);
        Utils.setText(sendTime, String.format("%s", DvDateUtil.getFriendTime(data.getCreateTime(), context)));
        Utils.setText(name, data.getUserName());

        // The number of pictures picks the grid: 0 hides it, 1 uses a single-image layout, 2 and 4
        // use two columns, and any other count, such as 3 or 5 and up, uses three columns.
        if (data.getImageUris().size() == 0) {
            photo.setVisibility(View.GONE);
        } else if (data.getImageUris().size() == 1) {
            photo.setVisibility(View.VISIBLE);
            photo.removeAllViews();
            // The single picture keeps the size set in layout_image_one and gets no click
            // listener, unlike the grid cells.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_image_one, photo, false);
            ImageView hader = (ImageView) view.findViewById(R.id.image_dynamic_photo);
            Image.load("http://img.example/images/" + data.getImageUris().get(0), hader);

            photo.addView(view);

        } else if (data.getImageUris().size() == 2) {
            photo.setVisibility(View.VISIBLE);
            photo.removeAllViews();
            // Cell sizes depend on the grid's measured width, which is only known after layout, so
            // the cells are added in a posted runnable rather than right away.
            photo.post(new Runnable() {
                @Override
                public void run() {
                    int width = photo.getMeasuredWidth() / 2;
                    // Two columns of 4:3 cells: a grid 600 px wide gives cells of 300 by 225.
                    int heigth = (int) (width * 0.75f);

                    for (int i = 0; i < data.getImageUris().size(); i++)
                        photo.addView(addFourpic(context, "http://img.example/images/" + data.getImageUris().get(i), photo, width, heigth, data));
                }
            });

        } else if (data.getImageUris().size() == 4) {
            photo.setVisibility(View.VISIBLE);
            photo.removeAllViews();

            photo.post(new Runnable() {
                @Override
                public void run() {
                    // This uses the same two-column 4:3 sizing as the two-picture case, which
                    // gives a 2 by 2 arrangement.
                    int width = photo.getMeasuredWidth() / 2;
                    int heigth = (int) (width * 0.75f);

                    for (int i = 0; i < data.getImageUris().size(); i++)
                        photo.addView(addFourpic(context, "http://img.example/images/" + data.getImageUris().get(i), photo, width, heigth, data));
                }
            });
        } else {
            photo.setVisibility(View.VISIBLE);
            photo.removeAllViews();
            photo.post(new Runnable() {
                @Override
                public void run() {
                    // Three square columns: a grid 600 px wide gives cells of 200 by 200.
                    int width = photo.getMeasuredWidth() / 3;
                    int height = width;
                    for (int i = 0; i < data.getImageUris().size(); i++)
                        photo.addView(addFourpic(context, "http://img.example/images/" + data.getImageUris().get(i), photo, width, height, data));
                }
            });
        }

        // The content layout is hidden only when there is neither text nor any picture. When only
        // the text is empty, just the text view is hidden.
        if (DvStrUtil.isEmpty(data.getContent()) && data.getImageUris().size() == 0) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            if (!DvStrUtil.isEmpty(data.getContent())) {
                contentView.setVisibility(View.VISIBLE);
                Utils.setText(contentView, data.getContent());
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates one cell, forces it to w by h through its layout params, loads url into its image
     * and attaches a listener that carries the full url and the bean's list of raw names. The
     * layout params are non-null because the view is inflated against layout with attachToRoot set
     * to false.
     */
    public static View addFourpic(Context context, String url, FlowLayout layout, int w, int h, ActivityDynamicBean data) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_four, layout, false);
        view.setOnClickListener(new ImageClick(url, data.getImageUris(), context));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = h;
        layoutParams.width = w;
        view.setLayoutParams(layoutParams);

        ImageView image_dynamic_photo_one = (ImageView) view.findViewById(R.id.image_dynamic_photo_one);
        Image.load(url, image_dynamic_photo_one);
        return view;
    }

    /**
     * Inflating with a null parent drops the root's XML layout params, so the container that later
     * adds this view supplies them.
     */
    public static View creatDynamicView(final Context context, final ActivityDynamicBean data) {
        View view = View.inflate(context, R.layout.adapter_dynamic_item, null);

        DvRoundedImageView userHeadDvRounded = (DvRoundedImageView) view.findViewById(R.id.image_user_head);
        TextView dynamicItemName = (TextView) view.findViewById(R.id.text_dynamic_item_name);
        TextView text_dynamic_title = (TextView) view.findViewById(R.id.text_dynamic_title);
        TextView text_dynamic_address = (TextView) view.findViewById(R.id.text_dynamic_address);
        LinearLayout linear_dynamic_address = (LinearLayout) view.findViewById(R.id.linear_dynamic_address);
        TextView dynamicSendTime = (TextView) view.findViewById(R.id.text_dynamic_item_send_time);
        LinearLayout userTop = (LinearLayout) view.findViewById(R.id.layout_user_top);
        TextView dynamicItemContent = (TextView) view.findViewById(R.id.text_dynamic_item_content);

        FlowLayout linear_add_pic = (FlowLayout) view.findViewById(R.id.linear_add_pic);

        // Company and title are joined with a space. If either getter returns null, string
        // concatenation shows it as the text null.
        text_dynamic_title.setText(data.getUserCompany() + " " + data.getUserTitle());

        if (!TextUtils.isEmpty(data.getAddress())) {
            linear_dynamic_address.setVisibility(View.VISIBLE);
            text_dynamic_address.setText(data.getAddress());
        } else {
            linear_dynamic_address.setVisibility(View.GONE);
        }

        // userTop is passed as setData's content layout, so it is hidden when the bean has neither
        // text nor pictures.
        setData(context, data, userTop, userHeadDvRounded, linear_add_pic, dynamicItemName, dynamicSendTime, dynamicItemContent);

        userHeadDvRounded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicUserInfoActivity.start(context, data.getUserId());
            }
        });
        return view;
    }

    /**
     * Tap handler for one cell. It holds the context and the bean's list for as long as the cell
     * view lives.
     */
    private static class ImageClick implements View.OnClickListener {
        private String currentImage;
        private List<String> imageUrls;
        private Context context;

        public ImageClick(String currentImage, List<String> imageUrls, Context context) {
            this.currentImage = currentImage;
            this.imageUrls = imageUrls;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // A null or empty list makes the tap do nothing.
            if (imageUrls != null && !imageUrls.isEmpty()) {

                ArrayList<String> newImages = new ArrayList<>(imageUrls.size());
                // The index stays 0 when no entry matches, and with duplicate names the last match
                // wins because the loop never breaks. Example: for names a, b, c, a tap on the
                // prefixed b gives index 1.
                int currrentIndex = 0;
                for (int i = 0; i < imageUrls.size(); i++) {
                    String str = imageUrls.get(i);
                    newImages.add("http://img.example/images/" + str);
                    // currentImage is the full URL, so compare against the prefixed entry
                    if (currentImage.equals(newImages.get(i))) {
                        currrentIndex = i;
                    }
                }
                String[] imagePaths = new String[newImages.size()];
                newImages.toArray(imagePaths);

                PictureViewerActivity.start(context, imagePaths, currrentIndex);
            }
        }
    }
}
