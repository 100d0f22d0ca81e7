/*
 * Shows a placeholder for a group section the user cannot see: an icon chosen by section type and
 * a tip chosen by the user's status, both read from the arguments Bundle.
 */
package com.bratavia.ui.base;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bratavia.R;

public class NotGroupUserFragment extends BaseFragment{
    /**
     * Filled by ButterKnife in BaseFragment.onCreateView before init runs.
     */
    @Bind(R.id.tip_text)
    TextView tip_text;
    @Bind(R.id.image_tag)
    ImageView image_tag;
    private int groupId;
    private int userStatus;
    private int spheres_type;

    /**
     * Expects the int entries groupId, userStatus and spheres_type; missing keys read as 0.
     */
    public static NotGroupUserFragment newInstance(Bundle args) {

        NotGroupUserFragment fragment = new NotGroupUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            groupId = arguments.getInt("groupId");
            userStatus = arguments.getInt("userStatus");
            spheres_type = arguments.getInt("spheres_type");

            String textshow = null;
            // Types 1 to 3 each set an icon and the matching section text; any other type sets
            // neither, so textshow stays null.
            switch (spheres_type) {
                case 1://思享汇
                    image_tag.setBackground(getResources().getDrawable(R.mipmap.icon_think_tag));
                    textshow = "思想汇仅加入圈层的组员可见";
                    break;
                case 2://资源对接
                    image_tag.setBackground(getResources().getDrawable(R.mipmap.icon_shperes_tag));
                    textshow = "资源对接仅加入圈层的组员可见";
                    break;
                case 3://圈层活动
                    image_tag.setBackground(getResources().getDrawable(R.mipmap.icon_shp_act_tag));
                    textshow = "圈层活动仅加入圈层的组员可见";
                    break;
            }

            // Status 1 keeps the layout's own tip, and 0 shows the section text; for example,
            // spheres_type 2 with status 0 shows the resource-docking text. Any other value shows
            // the pending-approval message.
            if (userStatus == 1) {
                //审批通过
            } else if (userStatus == 0) {
                tip_text.setText(textshow);
            } else {
                tip_text.setText("您已申请加入该圈层，请等待圈层班长同意");
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_not_group_user;
    }

}
