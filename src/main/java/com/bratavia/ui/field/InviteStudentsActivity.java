/*
 * Invite screen for a group. It receives the group as a JSON string in the Intent, shows the
 * group's name, description and avatar, and offers four ways to invite. statrt serialises the
 * GroupInfo under GROUP_INFO, and onCreate parses it back, closing the screen when the string is
 * empty or does not yield an object. onClick builds an image address and a target link from the
 * group and user ids. It then either opens one of two other invite screens with the same group, or
 * hands a title, summary, image and link to PublicShare.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.GroupInfo;
import com.bratavia.injector.module.UserMode;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Widgets.DvRoundedImageView;

public class InviteStudentsActivity extends BaseActivity {

    /**
     * Intent extra key shared by statrt and onCreate.
     */
    public static final String GROUP_INFO = "GROUP_INFO";
    /**
     * Set only in onCreate. onClick relies on it being non-null, which holds because onCreate
     * finishes the activity otherwise.
     */
    private GroupInfo groupInfo;
    /**
     * Static, so the last link built by any instance stays in the class. onClick rewrites it
     * before each use.
     */
    private static String shareTargetUrl = null;
    @Bind(R.id.image_group)
    DvRoundedImageView image_group;
    @Bind(R.id.text_group_name)
    TextView text_group_name;
    @Bind(R.id.text_group_info)
    TextView text_group_info;
    @Bind(R.id.text_invite_bratavia)
    TextView mTextInviteBratavia;
    @Bind(R.id.text_invite_phone)
    TextView mTextInvitePhone;
    @Bind(R.id.text_invite_wechat)
    TextView mTextInviteWechat;
    @Bind(R.id.text_invite_wechat_moments)
    TextView mTextInviteWechatMoments;

    public static void statrt(Activity activity, GroupInfo groupInfo) {
        Intent starter = new Intent(activity, InviteStudentsActivity.class);
        starter.putExtra(GROUP_INFO, Json.ObjToString(groupInfo));
        activity.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_students;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("邀请同学");
        String groupInfoStr = getIntent().getStringExtra(GROUP_INFO);
        // Both failure paths return straight after finish, so the views below are never filled
        // from a missing group.
        if (DvStrUtil.isEmpty(groupInfoStr)) {
            finish();
            return;
        } else {
            groupInfo = Json.StringToObj(groupInfoStr, GroupInfo.class);
        }
        if (groupInfo == null) {
            finish();
            return;
        } else {
            Utils.setText(text_group_name, groupInfo.getName());
            Utils.setText(text_group_info, groupInfo.getDescription());
            // The avatar value is appended to a fixed image base path, so it is expected to be a
            // relative file name.
            Image.show("http://api.invite-host.example/images/" + groupInfo.getAvatar(), image_group);
        }

    }

    @OnClick({R.id.text_invite_bratavia, R.id.text_invite_phone, R.id.text_invite_wechat,
            R.id.text_invite_wechat_moments})
    public void onClick(View view) {

        String shareImage = "http://api.invite-host.example/images/" + groupInfo.getAvatar();
        String shareTile;
        String shareContent;
        // The link carries the group id and the current user id from Constants. For group id 42
        // and user id 7, the query ends in id=42&userid=7.
        shareTargetUrl = "http://api.invite-host.example//mobile/groupinfo.html?id=" + groupInfo.getId() + "&userid=" + Constants.USER_ID;
        switch (view.getId()) {

            // The first two options open further invite screens and pass them the same GroupInfo.
            // The title and summary strings are built only in the two sharing cases.
            case R.id.text_invite_bratavia:
                InviteStudentsFromBossActivity.statrt(InviteStudentsActivity.this, groupInfo);
                break;
            case R.id.text_invite_phone:
                InviteStudentsFromMoblieActivity.statrt(InviteStudentsActivity.this, groupInfo);
                break;
            case R.id.text_invite_wechat:
                if (!TextUtils.isEmpty(shareImage)) {
                    // Built from the current user's name, the group name and the member count. For
                    // a count of 12, the summary reads 【name】|已有12人加入.
                    shareTile = "【" + UserMode.getInstance().getUser().getName() + "】在BossApp上邀请您加入【" + groupInfo.getName() + "】，构建BOSS人脉资源圈";
                    shareContent = "【" + groupInfo.getName() + "】|已有" + groupInfo.getCount() + "人加入";
                    new PublicShare(InviteStudentsActivity.this).shareWechat(shareImage, shareTile, shareContent, shareTargetUrl);
                } else {
                    DvToastUtil.showToast(InviteStudentsActivity.this, "图片获取失败");
                }
                break;
            // Builds the same strings as the previous case, but sends them through
            // shareWechatMonment instead of shareWechat.
            case R.id.text_invite_wechat_moments:
                if (!TextUtils.isEmpty(shareImage)) {
                    shareTile = "【" + UserMode.getInstance().getUser().getName() + "】在BossApp上邀请您加入【" + groupInfo.getName() + "】，构建BOSS人脉资源圈";
                    shareContent = "【" + groupInfo.getName() + "】|已有" + groupInfo.getCount() + "人加入";
                    new PublicShare(InviteStudentsActivity.this).shareWechatMonment(shareImage, shareTile, shareContent, shareTargetUrl);
                } else {
                    DvToastUtil.showToast(InviteStudentsActivity.this, "图片获取失败");
                }
                break;
            default:

                break;
        }
    }

}
