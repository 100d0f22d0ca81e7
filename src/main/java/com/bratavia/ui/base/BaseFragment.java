/*
 * Base fragment that inflates a LinearLayout wrapper, adds the subclass layout from getLayoutId()
 * into it, binds ButterKnife fields, then calls init(). It reports page start and end to Umeng by
 * class name and forwards toolbar show and hide to a hosting BaseActivity.
 */
package com.bratavia.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    private LinearLayout mRootView;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is cast to LinearLayout because inflaterView adds the content with LinearLayout
        // params.
        mRootView = (LinearLayout) inflater.inflate(R.layout.fragment_base_fragment, null);
        assignViews(mRootView);
        inflaterView();
        Log.d("devuser",mRootView.toString());
        // Binding follows inflaterView so that fields in the subclass layout resolve, and init()
        // runs after binding so subclasses can use them.
        ButterKnife.bind(this, mRootView);
        init();
        return mRootView;
    }

    protected abstract void init();

    private void assignViews(LinearLayout mRootView) {

    }

    private void inflaterView() {
        int contentResID = getLayoutId();
        if( contentResID != 0) {
            // Uses the host activity's inflater, so the fragment must be attached at this point; a
            // layout id of 0 adds nothing.
            View contentView = getActivity().getLayoutInflater().inflate(contentResID,null);
            mRootView.addView(contentView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    protected void requestData(String tag) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    public Drawable getDrawableRes(@DrawableRes int resID){
        return getResources().getDrawable(resID);
    }

    public void hideActionBar(){
        // Does nothing when the host is not a BaseActivity.
        if( getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.hideActionBar();
        }
    }

    public void showActionBar(){
        if( getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.showActionBar();
        }
    }


    /**
     * Default scroll offset of 0 for subclasses without a scrolling child.
     */
    public int getChildScorllY(){
        return 0;
    }

    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity);
        } else {
            // Unlike hideActionBar, a host that is not a BaseActivity raises an exception here.
            throw new RuntimeException("要使用getBaseActivity()方法，Acitivy必须是BaseActivity");
        }
    }
}
