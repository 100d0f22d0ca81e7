/*
 * Fills a course-activity item view from a CourseDynamic: avatar, a relative completion time, user
 * name, a grid of photos whose layout depends on the image count, and optional text.
 * creatDynamicView inflates the item layout, finds its views and passes them to setData, which can
 * also rebind views that already exist. addFourpic builds one sized grid cell.
 */
package com.bratavia.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.entity.CourseDynamic;
import com.bratavia.utils.Image;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.FlowLayout;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.DvRoundedImageView;

public class SetDynamicList {
    /**
     * The photo layout depends on the image count. None hides the grid, and one uses a single
     * large layout. Two or four use two columns whose cells are three quarters as high as wide,
     * while three, five or more use three columns of square cells. removeAllViews runs first so
     * that a rebound view does not keep earlier photos.
     */
    public static void setData(final Context context, final CourseDynamic data, LinearLayout content, ImageView head, final FlowLayout photo, TextView name, TextView sendTime, TextView contentView) {
        //头像
        Image.show("http://images.api-host.example/images/" + data.getAvatarUri(), head);
        //完成课程的时间
        Utils.setText(sendTime, String.format("%s完成课程", DvDateUtil.getFriendTime(data.getCreateTime(), context)));
        //姓名
        Utils.setText(name, data.getUserName());

        if (data.getImages().size() == 0) {
            photo.setVisibility(View.GONE);
        } else if (data.getImages().size() == 1) {
            photo.setVisibility(View.VISIBLE);
            photo.removeAllViews();
            View view = LayoutInflater.from(context).inflate(R.layout.layout_image_one, photo, false);
            ImageView hader = (ImageView) view.findViewById(R.id.image_dynamic_photo);
            Image.load("http://images.api-host.example/images/" + data.getImages().get(0), hader);
            photo.addView(view);
        } else if (data.getImages().size() == 2) {
            photo.setVisibility(View.VISIBLE);
            photo.removeAllViews();
            // Cells are sized inside post so that the grid's measured width is read after layout,
            // when it is no longer 0; for a 720px-wide grid, hprd = 360 and vprd = 270.
            photo.post(new Runnable() {
                @Override
                public void run() {
                    int hprd = photo.getMeasuredWidth() / 2;
                    int vprd = (int) (hprd * 0.75F);
                    for (int j = 0; j < data.getImages().size(); j++) {
                        photo.addView(addFourpic(context, "http://images.api-host.example/images/" + data.getImages().get(j), photo, hprd, vprd));
                    }
                }
            });
        } else if (data.getImages().size() == 4) {
            photo.setVisibility(View.VISIBLE);
            photo.removeAllViews();
            photo.post(new Runnable() {
                @Override
                public void run() {
                    int hprd = photo.getMeasuredWidth() / 2;
                    int vprd = (int) (hprd * 0.75F);
                    for (int j = 0; j < data.getImages().size(); j++) {
                        photo.addView(addFourpic(context, "http://images.api-host.example/images/" + data.getImages().get(j), photo, hprd, vprd));
                    }
                }
            });
        } else {
            photo.setVisibility(View.VISIBLE);
            photo.removeAllViews();
            photo.post(new Runnable() {
                @Override
                public void run() {
                    // With three columns, a 720px grid gives 240×240 cells; integer division drops
                    // any remainder pixels.
                    int prd = photo.getMeasuredWidth() / 3;
                    for (int j = 0; j < data.getImages().size(); j++) {
                        photo.addView(addFourpic(context, "http://images.api-host.example/images/" + data.getImages().get(j), photo, prd, prd));
                    }
                }
            });
        }

        // The container is hidden only when both the content and the image URI are empty; with an
        // image URI but no text it stays visible while the text view is hidden.
        if (DvStrUtil.isEmpty(data.getContent()) && DvStrUtil.isEmpty(data.getImageUri())) {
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
     * Inflating against the parent without attaching gives the view layout params from the
     * FlowLayout, so getLayoutParams is non-null and can be resized; prd_h sets the width and
     * prd_y the height.
     */
    public static View addFourpic(Context context, String url, FlowLayout linear, int prd_h, int prd_y) {
        //四小图多个
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_four, linear, false);

        ViewGroup.LayoutParams param = view.getLayoutParams();
        param.height = prd_y;
        param.width = prd_h;
        view.setLayoutParams(param);

        ImageView hader = (ImageView) view.findViewById(R.id.image_dynamic_photo_one);
        Image.load(url, hader);
        return view;
    }


    public static View creatDynamicView(final Context context, final CourseDynamic data) {
        View view = View.inflate(context, R.layout.adapter_dynamic_item, null);
        DvRoundedImageView userHead = (DvRoundedImageView) view.findViewById(R.id.image_user_head);
        TextView name = (TextView) view.findViewById(R.id.text_dynamic_item_name);
        TextView sendTime = (TextView) view.findViewById(R.id.text_dynamic_item_send_time);
        LinearLayout userTop = (LinearLayout) view.findViewById(R.id.layout_user_top);
        TextView contentView = (TextView) view.findViewById(R.id.text_dynamic_item_content);
        final FlowLayout photo = (FlowLayout) view.findViewById(R.id.linear_add_pic);

        // userTop is passed as the content container, so its visibility follows the text and
        // image-URI rule in setData.
        setData(context, data, userTop, userHead, photo, name, sendTime, contentView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }
}
