/*
 * Shows a single image full screen. start passes an int in the JUMP_MESSAGE extra; onCreate binds
 * the view, hides the action bar and shows the image, and a tap on the image closes the activity.
 */
package com.bratavia.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Image;

public class PhotoActivity extends BaseActivity
{
    @Bind(R.id.image_show_photo)
    ImageView imageShowPhoto;


    public static void start(Context context, int message)
    {
        Intent starter = new Intent(context, PhotoActivity.class);
        starter.putExtra("JUMP_MESSAGE", message);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which reads imageShowPhoto.
        ButterKnife.bind(this);
        showSystemUI();
        getSupportActionBar().hide();
        initView();
    }
    private void showSystemUI() {
        View decorView = getWindow().getDecorView();

        // These flags only let the content extend under the status and navigation bars; the bars
        // themselves stay visible.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    private void initView() {
        // A value of -1 marks a missing extra. In that case no image is loaded, but the
        // tap-to-close listener is still set.
        int message = getIntent().getIntExtra("JUMP_MESSAGE", -1);
        if (message != -1) {
            Image.show(this,message,imageShowPhoto);
        }
        imageShowPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
