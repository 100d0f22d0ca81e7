/*
 * Base for the app's screens. It wraps each subclass layout inside a shared toolbar layout, hides
 * the soft keyboard when a touch lands outside the focused view, and shows a sign-out dialog when
 * a login-status event arrives on RxBus. onCreate sets the shared layout, wires the toolbar, then
 * inflates getLayoutId() into the root container. onResume subscribes to the RxBus tag and onPause
 * drops it, so only the foreground screen reacts. Every instance joins MyApplication's activities
 * list on create and leaves it on destroy, and a static list of BackPressHandler objects is told
 * about every pause and resume.
 */
package com.bratavia.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavia.MyApplication;
import com.bratavia.R;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ResponseBase;
import com.bratavia.ui.DataLoadDialog;
import com.bratavia.ui.login.LoginActivity;
import com.bratavia.widgets.CompatToolbar;
import com.dv.Utils.DvDialog;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.DvAlterDialog;
import com.dv.Widgets.ShareButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseActivity extends AppCompatActivity {
    protected CompatToolbar actionBar;
    /**
     * activity title
     */
    protected TextView mTitle;
    protected ImageView titletext_right_image;

    /**
     * 用户token失效或当前用户在异地设备登录时使用的RxBus标志TAG
     */
    public static final String USER_LOGIN_STATUS_CHANGE_DIALOG_SHOW = "USER_LOGIN_STATUS_CHANGE_DIALOG_SHOW";

    private ViewGroup contentLayout;
    private View contentView;
    private View divider;
    private DataLoadDialog dataLoadDialog;
    /**
     * Subscription source from the latest onResume; onPause hands this same object back to RxBus
     * to unregister it.
     */
    private Observable<ResponseBase> register;

    /**
     * Static, so shared by every BaseActivity instance: each pause or resume of any screen calls
     * every handler in it, and entries stay until something removes them.
     */
    public static ArrayList<BackPressHandler> mListeners = new ArrayList<>();
    /**
     * Views where a touch must keep the soft keyboard open; see dispatchTouchEvent.
     */
    private ArrayList<View> mIgnoreList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and before any view exists, so subclasses can act before the
        // window content is set up.
        preSetContentView();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolsbar);
        // Paired with the removal in onDestroy.
        MyApplication.getInstance().activities.add(this);
        getIgnoreView().clear();

        // initActivity must run first, because inflaterView adds into contentLayout, which
        // initActivity looks up.
        initActivity();
        inflaterView();
    }

    public void preSetContentView() {}

    /**
     * Layout placed under the toolbar; returning 0 adds no content.
     */
    protected abstract int getLayoutId();

    private void inflaterView() {
        int contentResID = getLayoutId();
        if (contentResID != 0) {
            // Inflated without a parent, so the root's own layout params are dropped; MATCH_PARENT
            // params are given explicitly when it is added.
            contentView = getLayoutInflater().inflate(contentResID, null);
            contentLayout.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private void initActivity() {
        contentLayout = (ViewGroup) findViewById(R.id.app_root_layout);
        actionBar = (CompatToolbar) findViewById(R.id.toolbar);
        mTitle = (TextView) findViewById(R.id.customMenu);
        titletext_right_image = (ImageView) findViewById(R.id.titletext_right_image);
        divider = findViewById(R.id.view_base_divider);
        setSupportActionBar(actionBar);
        // The toolbar's own title is off because mTitle shows the text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back);
    }

    public void setHomeAsUpClose() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public void setHomeAsUpDrawable(Drawable drawable) {
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar back arrow acts like the system back key, and the event still
                // reaches super.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /**
         * 触摸任何控件时，键盘都会立即消失！
         */
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            ArrayList<View> ignoreViewList = getIgnoreView();
            // Any ignored view whose check says not to hide keeps the keyboard open: a touch
            // inside it, or the view being null, an EditText, a Button or a ShareButton.
            boolean shouldHide = true;
            int size = ignoreViewList.size();
            for (int i = 0; i < size; i++) {
                boolean hide = isShouldHideInput(ignoreViewList.get(i), ev);
                if (!hide) {
                    shouldHide = false;
                    break;
                }
            }
            // Hides only when the focused view also allows it; since isShouldHideInput returns
            // false for a null or EditText focus, nothing is hidden in those cases.
            if (isShouldHideInput(v, ev) && shouldHide) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private ArrayList<View> getIgnoreView() {
        return mIgnoreList;
    }

    /**
     * Passing null clears every ignored view instead of adding one.
     */
    public void addIgnoreView(View view) {
        if (view != null) {
            mIgnoreList.add(view);
        } else {
            mIgnoreList.clear();
        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v     被触摸的view(当前焦点所在的View)
     * @param event 点击的事件
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Null, an EditText, a Button or a ShareButton never asks to hide.
        if (v != null && (!(v instanceof EditText) && !(v instanceof Button) && !(v instanceof ShareButton))) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges are exclusive. Example: a view at window (0,100) sized 200x50 covers x 0..200
            // and y 100..150, so a touch at (50,120) is inside and gives false, while (50,160) is
            // outside and gives true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 设置标题
     * @param title 标题str
     */
    public void setActivityTitle(String title) {
        // Null or empty titles are ignored, and the previous title stays.
        if (!DvStrUtil.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    /**
     * Takes a string resource id.
     */
    public void setActivityTitle(int title){
        mTitle.setText(title);
    }

    /**
     * 设置titba右侧图片样式
     *
     * @param imageResid 图片资源R.mipmap
     */
    public void setActivityTitleRightImage(int imageResid) {
        titletext_right_image.setVisibility(View.VISIBLE);
        titletext_right_image.setImageResource(imageResid);
    }

    /**TitleBar right image invisiable*/
    public void setActivityTitleRightImageHidden() {
        titletext_right_image.setVisibility(View.GONE);
    }

    /**
     * 当切换页面时，隐藏虚拟键盘
     */
    public void HideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            View localView = this.getCurrentFocus();
            // A focused view without a window token is skipped, because hideSoftInputFromWindow
            // needs the token.
            if (localView != null && localView.getWindowToken() != null) {
                IBinder windowToken = localView.getWindowToken();
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    /**
     * 主动显示Actionbar
     */
    public void showActionBar() {
        if (getSupportActionBar() != null)
            getSupportActionBar().show();
        // The divider under the toolbar follows the bar's visibility.
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * 主动隐藏Actionbar
     */
    public void hideActionBar() {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        divider.setVisibility(View.GONE);
    }

    protected void requestData(String tag) {}

    /**
     * 页面暂停的生命周期
     */
    @Override
    protected void onPause() {
        // Stops login-status dialogs while this screen is not in front; paired with the
        // registration in onResume.
        RxBus.get().unregister(USER_LOGIN_STATUS_CHANGE_DIALOG_SHOW, register);
        super.onPause();
        // Page name is the class simple name, matching onPageStart in onResume.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);

        if (mListeners.size() > 0) {// 判断是否有注册后台事件
            for (BackPressHandler handler : mListeners) {
                handler.activityOnPause();
            }
        }
    }

    /**
     * 页面重新访问的声明周期
     */
    @Override
    protected void onResume() {
        // Resets resources to a default Configuration, such as a font scale of 1, before the
        // screen comes back.
        changeToDefalutResourcesConf();

        register = RxBus.get().register(USER_LOGIN_STATUS_CHANGE_DIALOG_SHOW);
        // Delivered on the main thread because the handler builds and shows a dialog.
        register.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBase>() {
            @Override
            public void call(ResponseBase s) {
                // The code picks the text. newlogin shows the other device's time and OS when json
                // is present, or else a generic error; delete, block and any other code each get
                // their own message.
                if ("newlogin".equals(s.getCode())) {
                    if (s.getJson() != null)
                        ConnectDialog("你的账号于" + s.getJson().getTime() + "\n" + "在另外一台" + s.getJson().getOs() + "设备上登录");
                    else
                        ConnectDialog("你的账号出现异常，请重新登录");
                } else if ("delete".equals(s.getCode())) {
                    ConnectDialog("您的账号已被移除");
                } else if ("block".equals(s.getCode())) {
                    ConnectDialog("您的账号已被屏蔽");
                } else
                    ConnectDialog("您的账号登录已过期");
            }
        });
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);

        if (mListeners.size() > 0) {// 判断是否有注册后台事件
            for (BackPressHandler handler : mListeners) {
                handler.activityOnResume();
            }
        }
    }

    /**
     * change to defalut resources config.
     */
    private void changeToDefalutResourcesConf() {
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * The dialog cannot be dismissed by back or outside touch. Both buttons log out through
     * MyApplication, and only the first also opens LoginActivity.
     */
    private void ConnectDialog(String s){
        DvAlterDialog dialog = DvDialog.UIAlter(BaseActivity.this, "下线通知", s,
                "重新登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.getInstance().loginOut();
                        LoginActivity.start(BaseActivity.this);
                    }
                }, "退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.getInstance().loginOut();
                    }
                });
        dialog.setTitleTextSize(18);
        dialog.setNegButtonTextColor(getResources().getColor(R.color.btn_welcome_color));
        dialog.setPosButtonTextColor(getResources().getColor(R.color.btn_welcome_color));
        dialog.setNegButtonTextSize(18);
        dialog.setPosButtonTextSize(18);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().activities.remove(this);
    }

    public Drawable getDrawableRes(@DrawableRes int resID){
        // Uses Resources.getDrawable(int), which does not apply the activity theme.
        return getResources().getDrawable(resID);
    }

    public void showProgressBar() {
        // One dialog is created lazily and reused by both show methods.
        if (dataLoadDialog == null) {
            dataLoadDialog = new DataLoadDialog(this);
        }
        // Back can cancel it; touching outside cannot.
        dataLoadDialog.setCancelable(true);
        dataLoadDialog.setCanceledOnTouchOutside(false);
        dataLoadDialog.show();
    }

    public void showNotAllowCancelProgressBar() {
        if (dataLoadDialog == null) {
            dataLoadDialog = new DataLoadDialog(this);
        }
        // Flags are set again on each call because the dialog is shared; this call leaves
        // canceledOnTouchOutside as it was last set.
        dataLoadDialog.setCancelable(false);
        dataLoadDialog.show();
    }

    public void hiddenProgressBar() {
        // Does nothing if no dialog has been created yet.
        if (dataLoadDialog != null) {
            dataLoadDialog.dismiss();
        }
    }


    /**
     * Callbacks for the objects in mListeners, run on every pause and resume of any BaseActivity.
     */
    interface BackPressHandler {
        void activityOnResume();

        void activityOnPause();
    }
}
