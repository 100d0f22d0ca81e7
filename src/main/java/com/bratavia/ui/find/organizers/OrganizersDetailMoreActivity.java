/*
 * Page that shows an organizer's full description passed in through start, with the action bar
 * hidden and a back image that closes the page.
 */
package com.bratavia.ui.find.organizers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;

public class OrganizersDetailMoreActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.image_toolsbar_back)
    ImageView image_toolsbar_back;
    @Bind(R.id.me_auth_tv)
    TextView mDetail;
    private String detail;

    /**
     * The "detail" key must match the one onCreate reads with getStringExtra.
     */
    public static void start(Context context, String detil) {
        Intent starter = new Intent(context, OrganizersDetailMoreActivity.class);
        starter.putExtra("detail", detil);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // detail must be read before setOnclick runs, because that method both wires the back
        // button and puts this text into mDetail.
        detail = getIntent().getStringExtra("detail");
        setOnclick();
    }

    private void setOnclick() {
        image_toolsbar_back.setOnClickListener(this);
        mDetail.setText(detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_detail_organizers;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_toolsbar_back:
                finish();
                break;
        }
    }
}
