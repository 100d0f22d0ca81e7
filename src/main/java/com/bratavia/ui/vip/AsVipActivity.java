/*
 * Shows the screen that offers two membership cards in a ViewPager, built from the user's home
 * data. onCreate binds the view, subscribes to the "ASVIP_REFRESH" bus key and posts the first
 * "init" request. Every request, including bus-triggered "refresh" ones, answers through onDone,
 * which parses the JSON into myBean, rebuilds mData through setData and either builds the adapter
 * once or tells it to refresh. The bus observable is kept in a field so onDestroy can unregister
 * that same instance.
 */
package com.bratavia.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.MeBean;
import com.bratavia.entity.VipBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CardPagerAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.me.set.ShadowTransformer;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AsVipActivity extends BaseActivity implements View.OnClickListener ,SimpHttpListener<JSONObject> {

    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    /**
     * After a good response it holds exactly two cards, bean1 first and bean2 second; it is
     * cleared and refilled in place, so the list instance given to CardPagerAdapter stays the
     * same.
     */
    private ArrayList<VipBean> mData = new ArrayList<>(0);
    private Observable<String> observable = null;
    private MeBean myBean;
    /**
     * Both beans are created anew on every setData call, so values from an earlier response never
     * carry over.
     */
    VipBean bean1;
    VipBean bean2;
    public static void start(Context context) {
        Intent starter = new Intent(context, AsVipActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_as_member;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before requestData, since onDone reads mViewPager.
        ButterKnife.bind(this);
        setActivityTitle("成为学员");
        refreshPage();
        requestData("init");
    }

    @Override
    public void onClick(View v) {

    }


    private void refreshPage(){
        // Posting "refresh" to this key reloads the page; any other string falls through the
        // switch and does nothing.
        observable = RxBus.get().register("ASVIP_REFRESH");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                switch (s){
                    case "refresh":
                        requestData("refresh");
                        break;
                }
            }
        });
    }
    @Override
    protected void requestData(String tag){
        // The tag ("init" or "refresh") comes back in onDone and onRequestFailed; the request body
        // carries no parameters.
        showProgressBar();
        RequestParams params = new RequestParams();
        HttpProcess.doPost(params,tag, Constants.getUrl("my/home"),this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("ASVIP_REFRESH",observable);
    }

    @Override
    public void onDone(String tag, JSONObject result, DataType ts) {
        hiddenProgressBar();
        if (HttpUtil.httpDataVerify(result)) {
            myBean = DvGsonUtil.getInstance().getEntity(MeBean.class,result.toString());
            setData();
            // The adapter, transformer, padding and page limit are set up only on the first good
            // response; later responses just refresh the existing adapter.
            if (mCardAdapter == null) {
                mCardAdapter = new CardPagerAdapter(AsVipActivity.this, mData);
                mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
                mCardShadowTransformer.enableScaling(true);
                // Posted so the sizes are read after layout, once the ViewPager has a width and
                // height; for example, a 1080 x 1600 pager gets 138 px left and right, 125 px top
                // and 425 px bottom.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        int left = (int) (mViewPager.getWidth() * 0.12777779f);
                        int right = (int) (mViewPager.getWidth() * 0.12777779f);
                        int top = (int) (mViewPager.getHeight() * 0.078125f);
                        int bottom = (int) (mViewPager.getHeight() * 0.265625f);
                        mViewPager.setPadding(left, top, right, bottom);
                    }
                });
                mViewPager.setAdapter(mCardAdapter);
                mViewPager.setPageTransformer(false, mCardShadowTransformer);
                // A limit of 2 keeps both cards attached, so the shadow transformer can act on
                // either of them.
                mViewPager.setOffscreenPageLimit(2);
            } else {
                mCardAdapter.notifyDataSetChanged();
            }
        }else {
            // When the check fails, only the server's message is shown and the cards stay as they
            // were.
            HttpUtil.httpShowMsg(result);
        }
    }

    @Override
    public void onCacheDataLoadFinish(String s, JSONObject result) {

    }

    @Override
    public void onRequestFailed(String tag, HttpException e) {
        // Only the progress bar is hidden, so any cards from the last good response remain on
        // screen.
        hiddenProgressBar();
    }


    private void setData() {
        bean2 = new VipBean();
        bean1 = new VipBean();
        // Each amount entry sets the same field on both beans: type 1 sets the fans price and type
        // 2 the hard price. intValue drops any fraction, so 99.9 becomes 99. Other types are
        // skipped, and a later entry of the same type overwrites an earlier one.
        List<MeBean.JsonBean.PayAmount> payAmount = myBean.getJson().getPayAmount();
        for (MeBean.JsonBean.PayAmount amont : payAmount) {
            if (amont.getType() == 1) {
                bean2.setFansMoney(amont.getAmount().intValue());
                bean1.setFansMoney(amont.getAmount().intValue());
            } else if (amont.getType() == 2) {
                bean2.setHardMoney(amont.getAmount().intValue());
                bean1.setHardMoney(amont.getAmount().intValue());
            }
        }

        // The profile type decides each card's type and pay flag; a type not listed here calls no
        // setter, so both beans keep whatever values VipBean has on construction.
        switch (myBean.getJson().getProfile().getType()){
            case 2://招聘版老板
                bean1.setType(1);//普通会员
                bean2.setType(2);//高级会员
                bean2.setPay(false);
                bean1.setPay(false);
                break;
            case 12://猎头
                bean1.setType(1);
                bean2.setType(2);
                bean2.setPay(false);
                bean1.setPay(false);
                break;
            case 14://知名老板
                bean1.setType(3);
                bean2.setType(2);
                bean2.setPay(true);
                bean1.setPay(false);
                break;
            case 16://粉丝会员
                bean1.setType(1);
                bean2.setType(2);
                bean2.setPay(true);
                bean1.setPay(true);
                break;
            case 24://学院老师
                bean1.setType(1);
                bean2.setType(2);
                bean2.setPay(false);
                bean1.setPay(false);
                break;
            case 30://半年会员
                bean1.setType(1);
                bean2.setType(2);
                bean2.setPay(false);
                bean1.setPay(false);
                break;
        }

        if (mData==null){
            mData = new ArrayList<>();
        }
        mData.clear();
        mData.add(bean1);
        mData.add(bean2);
    }

}
