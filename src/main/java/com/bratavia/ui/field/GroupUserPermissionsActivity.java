/*
 * Screen for changing a group member's role. Depending on a boolean passed in the launching
 * Intent, it reveals either the identity section or the permission section. start packs the flag
 * under JUMP_TYPE, onCreate reads it back and shows one section, and each row tap goes through
 * onClick to setImageClick. setImageClick flips that row's check image between selected and
 * unselected. No selection is stored elsewhere in the shown code; the images themselves hold the
 * state.
 */
package com.bratavia.ui.field;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.ObservableFactory;

import rx.functions.Action1;

/**
 * 群身份修改
 * <p/>
 * JUMP_TYPE 为 true 时设置身份，为 false 时设置权限。
 */
public class GroupUserPermissionsActivity extends BaseActivity {

    /**
     * Mirrors the JUMP_TYPE extra: true shows the identity section and false the permission
     * section. It is only read in onCreate.
     */
    private boolean type;

    @Bind(R.id.layout_set_identity)
    LinearLayout mLayoutSetIdentity;
    @Bind(R.id.layout_set_admin)
    LinearLayout mLayoutSetAdmin;
    @Bind(R.id.layout_set_as_user)
    LinearLayout mLayoutSetAsUser;
    @Bind(R.id.layout_set_permission)
    LinearLayout mLayoutSetPermission;
    @Bind(R.id.image_set_teacher)
    ImageView mImageSetTeacher;
    @Bind(R.id.layout_set_teacher)
    LinearLayout mLayoutSetTeacher;
    @Bind(R.id.image_set_as_headmaster)
    ImageView mImageSetAsHeadmaster;
    @Bind(R.id.layout_set_as_headmaster)
    LinearLayout mLayoutSetAsHeadmaster;
    @Bind(R.id.image_set_as_monitor)
    ImageView mImageSetAsMonitor;
    @Bind(R.id.layout_set_as_monitor)
    LinearLayout mLayoutSetAsMonitor;
    @Bind(R.id.image_set_as_team_leader)
    ImageView mImageSetAsTeamLeader;
    @Bind(R.id.layout_set_as_team_leader)
    LinearLayout mLayoutSetAsTeamLeader;
    @Bind(R.id.image_set_as_team_member)
    ImageView mImageSetAsTeamMember;
    @Bind(R.id.layout_set_as_team_member)
    LinearLayout mLayoutSetAsTeamMember;
    @Bind(R.id.image_set_admin)
    ImageView mImageSetAdmin;
    @Bind(R.id.image_set_as_user)
    ImageView mImageSetAsUser;

    /**
     * The extra key written here must match the one read in onCreate. Passing true opens identity
     * mode and false opens permission mode.
     */
    public static void start(Context context, boolean type) {
        Intent starter = new Intent(context, GroupUserPermissionsActivity.class);
        starter.putExtra("JUMP_TYPE", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_user_permission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this bind runs the view fields are null, so no view is touched before it.
        ButterKnife.bind(this);

        // A missing extra yields false, so an Intent without the flag opens permission mode.
        type = getIntent().getBooleanExtra("JUMP_TYPE", false);
        setActivityTitle(type ? "设置身份" : "设置权限");
        // Only the chosen section is made visible; the other keeps whatever visibility the layout
        // gives it.
        if (type) {
            mLayoutSetIdentity.setVisibility(View.VISIBLE);
        } else {
            mLayoutSetPermission.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.layout_set_admin, R.id.layout_set_as_user, R.id.layout_set_teacher, R.id.layout_set_as_headmaster,
            R.id.layout_set_as_monitor, R.id.layout_set_as_team_leader, R.id.layout_set_as_team_member})
    public void onClick(View view) {
        // The clicked view is passed through a buffered observable from ObservableFactory before
        // the switch runs. The switch uses the emitted view's id, so each of the seven rows maps
        // to its own check image, and any other id falls through with no effect.
        ObservableFactory.getBufferedObservable(view).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                switch (view.getId()) {
                    case R.id.layout_set_admin:
                        setImageClick(mImageSetAdmin);
                        break;
                    case R.id.layout_set_as_user:
                        setImageClick(mImageSetAsUser);
                        break;
                    case R.id.layout_set_teacher:
                        setImageClick(mImageSetTeacher);
                        break;
                    case R.id.layout_set_as_headmaster:
                        setImageClick(mImageSetAsHeadmaster);
                        break;
                    case R.id.layout_set_as_monitor:
                        setImageClick(mImageSetAsMonitor);
                        break;
                    case R.id.layout_set_as_team_leader:
                        setImageClick(mImageSetAsTeamLeader);
                        break;
                    case R.id.layout_set_as_team_member:
                        setImageClick(mImageSetAsTeamMember);
                        break;
                }
            }
        });
    }

    /**
     * Toggles by comparing constant states, since drawables loaded from the same resource share
     * one ConstantState. If the image currently shows icon_unselect it becomes icon_select; any
     * other drawable becomes icon_unselect. For example, the first tap on an unselected row
     * selects it and a second tap unselects it. The image must already hold a drawable, because a
     * null from getDrawable throws here.
     */
    private void setImageClick(ImageView imageClick) {
        if (imageClick.getDrawable().getConstantState() == getDrawableRes(R.mipmap.icon_unselect).getConstantState()) {
            imageClick.setImageDrawable(getDrawableRes(R.mipmap.icon_select));
        } else {
            imageClick.setImageDrawable(getDrawableRes(R.mipmap.icon_unselect));
        }
    }
}
