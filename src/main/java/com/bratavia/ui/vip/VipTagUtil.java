/*
 * Shows or hides a member badge for a profile type. The view is made visible first, then types 14,
 * 16, 24 and 30 each get their own icon, while 2, 12, 36 and any unlisted type hide the view.
 */
package com.bratavia.ui.vip;

import android.view.View;
import android.widget.ImageView;

import com.bratavia.R;

public class VipTagUtil {
    /**
     * 老板的会员信息
     *
     * @param iv
     * @param type 会员类型
     */
    public static void setTag(ImageView iv, int type) {
        // Resetting to VISIBLE first matters when the same ImageView is reused, since an earlier
        // call may have hidden it.
        iv.setVisibility(View.VISIBLE);
        switch (type){
            case 2://招聘版老板
                iv.setVisibility(View.GONE);
                break;
            case 12://猎头
                iv.setVisibility(View.GONE);
                break;
            case 14://知名老板
                iv.setImageResource(R.mipmap.icon_fan_tag);
                break;
            case 16://粉丝会员
                iv.setImageResource(R.mipmap.icon_feamber_tag);
                break;
            case 24://学院老师
                iv.setImageResource(R.mipmap.icon_teacher_tag);
                break;
            case 30://半年会员
                iv.setImageResource(R.mipmap.icon_ban_tag);
                break;
            case 36://年度会员
                iv.setVisibility(View.GONE);
                break;
            default:
                iv.setVisibility(View.GONE);
                break;
        }
    }
}
