/*
 * Pager adapter that builds one membership card page per VipBean and keeps each position's live
 * CardView in mViews for CardAdapter callers. instantiateItem inflates the page, fills its
 * background, text and button from the bean's type and paid flag, and records the card.
 * destroyItem removes the page and clears its slot, so getCardViewAt returns null for pages that
 * are not currently created. The base elevation is read from the first card that has a nonzero
 * elevation and scales every card's maximum elevation.
 */
package com.bratavia.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.entity.VipBean;
import com.bratavia.injector.module.UserMode;
import com.bratavia.ui.find.pay.PayActivity;
import com.dv.Widgets.ShareButton;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {
    //所有的视图
    private List<CardView> mViews;
    //所有的数据
    private List<VipBean> mData;
    //基本的弹出Elevation
    private float mBaseElevation;
    private Context mContext;

    public CardPagerAdapter(Context context, ArrayList<VipBean> datas) {
        mContext = context;
        mData = datas;
        mViews = new ArrayList<>();
        // mViews gets one null slot per item present at construction, so set works for those
        // positions; a position past that count makes set throw.
        for (int i = 0; i < datas.size(); i++) {
            mViews.add(null);
        }
    }

    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page itself as the key, so an identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //创建View
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter, container, false);
        // The page is added to the container before being returned, as PagerAdapter expects from
        // instantiateItem.
        container.addView(view);
        final CardView cardView = (CardView) view.findViewById(R.id.cardView);
        RelativeLayout liner_bg = (RelativeLayout) view.findViewById(R.id.liner_bg);
        ImageView image_content = (ImageView) view.findViewById(R.id.image_content);
        TextView text_content = (TextView) view.findViewById(R.id.text_content);
        ShareButton btn_login = (ShareButton) view.findViewById(R.id.btn_login);

        final VipBean vipBean = mData.get(position);
        // Types 1 and 3 use the first card style and every other type uses the second. The button
        // label also depends on isPay and, for an unpaid bean here, on whether the type is 1.
        if (vipBean.getType() == 1 || vipBean.getType() == 3) {
            // 铁杆学员
            liner_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_fember_bg));
            image_content.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_fember_title));
            text_content.setText("·全年现场课程免费参加 \n" +
                    "·全年区域、行业峰会免费参加 \n" +
                    "·全年企业家互动论坛免费参加 \n" +
                    "·全年现场课程提前在线选座 \n" +
                    "·全年现场课程讲义免费查看 \n" +
                    "·享有粉丝学员所有特权");

            // A paid bean gets setClick(false) and the owned label; an unpaid one gets
            // setClick(true) and a join or upgrade label.
            if (vipBean.isPay()) {
                btn_login.setClick(false);
                btn_login.setText("你已是铁杆学员");
            } else {
                btn_login.setClick(true);
                if (vipBean.getType() == 1) {
                    btn_login.setText("成为铁杆学员");
                } else {
                    btn_login.setText("升级为铁杆学员");
                }
            }
        } else {
            // 粉丝学员
            liner_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_fan_bg));
            image_content.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_fan_title));
            text_content.setText("·全年“BOSS读书”免费推送  \n·全年定制微课免费学习 \n·全年专属“思想汇”免费参与 \n·全年现场课程录播免费回看");
            if (vipBean.isPay()) {
                btn_login.setClick(false);
                btn_login.setText("你已是粉丝学员");
            } else {
                btn_login.setClick(true);
                btn_login.setText("成为粉丝学员");
            }
        }
        // Zero means unset, so the first card with a nonzero elevation fixes mBaseElevation and
        // later cards leave it alone.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }


        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 1, 2 and 3 each call PayActivity.start with their own code and amount, and
                // other types do nothing. Type 3 passes hardMoney minus fansMoney, so 300 and 100
                // give 200.
                if (vipBean.getType() == 1) {
                    PayActivity.start(mContext, 21, UserMode.getInstance().getUser().getId(), vipBean.getHardMoney());
                } else if (vipBean.getType() == 2) {
                    PayActivity.start(mContext, 22, UserMode.getInstance().getUser().getId(), vipBean.getFansMoney());
                } else if (vipBean.getType() == 3) {
                    PayActivity.start(mContext, 30, UserMode.getInstance().getUser().getId(), vipBean.getHardMoney() - vipBean.getFansMoney());
                }
            }
        });
        // The maximum elevation is eight times the base, so a base of 4 gives 32.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot stops getCardViewAt from returning a removed card.
        mViews.set(position, null);
    }

    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so data
        // changes always redraw the cards.
        return POSITION_NONE;
    }

}
