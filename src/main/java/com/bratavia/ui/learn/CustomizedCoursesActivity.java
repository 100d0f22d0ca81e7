/*
 * Gives the base class its layout id and binds three views, with no data loading or handlers of
 * its own.
 */
package com.bratavia.ui.learn;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class CustomizedCoursesActivity extends BaseActivity {

    @Bind(R.id.list_public)
    ListView listPublic;
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout refreshPublicView;
    @Bind(R.id.view_top)
    View viewTop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_schedule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. If any of the three ids is missing from the activity's views,
        // bind fails.
        ButterKnife.bind(this);

    }
}
