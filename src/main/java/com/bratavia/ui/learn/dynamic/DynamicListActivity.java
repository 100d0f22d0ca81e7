/*
 * Hosts a DynamicFragment for a given dynamic type and id, sets the title from the type, and adds
 * a toolbar send button that opens SendDynamicActivity. The launch extras are repacked into a
 * DynamicBundlebean, which is the only way the fragment learns the type, id and hot flag. The
 * fragment is added only on a fresh start, so after recreation the restored fragment is reused.
 */
package com.bratavia.ui.learn.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.DynamicBundlebean;
import com.bratavia.injector.module.UserMode;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvViewUtil;

public class DynamicListActivity extends BaseActivity implements View.OnClickListener {


    private ImageView btnSend;

    private int type;
    private int id;
    private String sendDisplayText;
    private boolean hotDymic = false;

    /**
     * The extra keys used here must match the ones read in onCreate, and sendDisplayText is passed
     * through to the send screen.
     */
    public static void start(Context context, int type, int id, boolean hotDymic, String sendDisplayText) {
        Intent starter = new Intent(context, DynamicListActivity.class);
        starter.putExtra("JUMP_ID", id);
        starter.putExtra("DYNAMIC_TYPE", type);
        starter.putExtra("hotDymic", hotDymic);
        starter.putExtra("sendDisplayText", sendDisplayText);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_fragment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


        // A missing id extra becomes -11, while a missing type becomes 1.
        id = getIntent().getIntExtra("JUMP_ID", -11);
        type = getIntent().getIntExtra("DYNAMIC_TYPE", 1);

        // Types 1 to 6 and 8 have their own titles, and any other value, including 7 and -11, gets
        // the generic title.
        switch (type) {
            case 1:
                setActivityTitle("我的动态");
                break;
            case 2:
                setActivityTitle("线下活动动态");
                break;
            case 3:
                setActivityTitle("线下课程动态");
                break;
            case 4:
                setActivityTitle("圈层活动动态");
                break;
            case 5:
                setActivityTitle("思想汇动态");
                break;
            case 6:
                setActivityTitle("微课堂动态");
                break;
            case 8:
                setActivityTitle("微课堂动态");
                break;
            default:
                setActivityTitle("动态");
                break;
        }


        hotDymic = getIntent().getBooleanExtra("hotDymic", false);
        sendDisplayText = getIntent().getStringExtra("sendDisplayText");

        Bundle bundle = new Bundle();

        DynamicBundlebean dynamicBundlebean = new DynamicBundlebean();
        dynamicBundlebean.setType(type);
        dynamicBundlebean.setTypeid(id);
        dynamicBundlebean.setHotDymic(hotDymic);

        bundle.putParcelable("DYNAMIC_BUNDLE", dynamicBundlebean);
        // Adding the fragment again after recreation would stack a second copy over the one the
        // fragment manager restores.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.think_fragment, DynamicFragment.newInstance(bundle));
            transaction.commit();
        }


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Home page and own dynamics are posted to the user's own feed
            case R.id.image_toolsbar_search:
                // For these types the post goes to the user's own feed with type 1, the user's id
                // and an empty display text, ignoring the launch id.
                if (type == -11 || type == 1) {
                    SendDynamicActivity.start(DynamicListActivity.this,
                            1, UserMode.getInstance()
                                    .getUser()
                                    .getId(), "");
                } else {

                    // Other types post to the same type and id this list shows, reusing the
                    // caller's display text.
                    SendDynamicActivity.start(DynamicListActivity.this, type, id, sendDisplayText);

                }


                break;
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send_dynamic, menu);

        // The inflated custom view replaces the menu item's default look, and its image receives
        // this activity as click listener. That makes image_toolsbar_search the id onClick
        // switches on.
        View view =
                getLayoutInflater().inflate(R.layout.view_menu_send_dynamic, null);
        btnSend = (ImageView) view.findViewById(R.id.image_toolsbar_search);
        btnSend.setVisibility(View.VISIBLE);
        btnSend.setOnClickListener(this);

        // Fixes the action view at 60dp by 30dp inside the toolbar.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60),
                (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(params);

        MenuItem sendDynamicMenuItem = menu.findItem(R.id.send_dynamic);
        MenuItemCompat.setActionView(sendDynamicMenuItem, view);

        // Returning true makes the menu, and with it the send button, show.
        return true;
    }
}
