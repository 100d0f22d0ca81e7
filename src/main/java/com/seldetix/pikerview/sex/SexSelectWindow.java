/*
 * Shows a popup anchored to the bottom of the screen that lists every SexEnum value and reports
 * the chosen constant to a SexSelectedListener. The Activity constructor inflates the chose_one
 * layout and connects a SexPikerAdapter and the cancel and OK buttons. It then sets the popup's
 * size, transparency, focus and animation. show stores a request object, displays the popup and
 * selects the given constant. OK converts the picker's current index back into a constant through
 * the adapter and returns it with the request object before dismissing. The styling setters act on
 * views found in initView, so they can be called any time after construction.
 */
package com.seldetix.pikerview.sex;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldetix.pikerview.PikerView;
import com.seldetix.pikerview.PikerViewUtil;
import com.seldetix.pikerview.R;

public class SexSelectWindow extends PopupWindow {
    private TextView di_title;
    private PikerView number_pikerview;
    private Button cancelBtn;
    private Button okBtn;
    private RelativeLayout title_layout;
    /**
     * An opaque token from the most recent show, returned untouched alongside the selection.
     */
    private Object requestObj;
    private Activity activity;
    private SexPikerAdapter adapter;
    private SexSelectedListener selectedListener;
    private ViewGroup activityRootView;
    private View rootView;

    public SexSelectWindow(Activity activity, SexSelectedListener listener) {
        super(activity);
        this.activity = activity;
        this.selectedListener = listener;
        // The decor view serves both as the inflation parent and as the anchor passed to
        // showAtLocation.
        activityRootView = (ViewGroup) activity.getWindow().getDecorView();
        rootView = getRootView(activity);
        // Must come before setContentView so that the fields and button listeners exist before the
        // popup is shown.
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Sets a transparent background. With outside-touchable and focusable, this lets an
        // outside tap or the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
    }

    /***
     * set size of item text
     * @param size
     */
    public void setItemHeight(int size) {
        // Changes only the size of the value text.
        number_pikerview.setValueTextSize(size);
    }

    public void show(Object requestObj, SexEnum sexEnum) {
        PikerViewUtil.hiddenSoftInput(this.activity);
        this.requestObj = requestObj;
        // The popup sits above the bottom edge by the height that
        // PikerViewUtil.getNavigationBarHeight reports.
        showAtLocation(activityRootView, Gravity.BOTTOM, 0,
                PikerViewUtil.getNavigationBarHeight(activity));
        // A constant that is not found, including null, selects index 0 through the fallback in
        // getIndex.
        number_pikerview.setCurrentItem(adapter.getIndex(sexEnum));
    }

    public void setTitle(String title) {
        di_title.setText(title);
    }

    /***
     * set background resource of cancel button and ok button
     * @param resid
     */
    public void setOkAndCancelDrawable(int resid) {
        okBtn.setBackgroundResource(resid);
        cancelBtn.setBackgroundResource(resid);
    }

    public void setTitleBackGroudColor(int color) {
        // This works only if the chose_one layout's title_layout view is a RelativeLayout, because
        // initView casts it.
        title_layout.setBackgroundColor(color);
    }

    private void initView(View rootView) {
        title_layout = (RelativeLayout) rootView.findViewById(R.id.title_layout);
        di_title = (TextView) rootView.findViewById(R.id.di_title);
        di_title.setText("请选择性别");
        number_pikerview = (PikerView) rootView.findViewById(R.id.number_pikerview);
        adapter = new SexPikerAdapter();
        number_pikerview.setAdapter(adapter);
        cancelBtn = (Button) rootView.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SexSelectWindow.this.dismiss();
            }
        });
        okBtn = (Button) rootView.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // If the index is out of range, getValue returns null, so the listener can receive
                // a null constant.
                int index = number_pikerview.getCurrentItem();
                // A null listener is skipped, and the popup dismisses regardless.
                if (selectedListener != null) {
                    selectedListener.onSexSelected(adapter.getValue(index), requestObj);
                }
                SexSelectWindow.this.dismiss();
            }
        });
    }

    private View getRootView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Passing false keeps the view unattached; the popup takes it over through setContentView.
        return inflater.inflate(R.layout.chose_one, activityRootView, false);
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public SexSelectWindow(int width, int height) {
        // Every constructor other than the Activity one runs the PopupWindow constructor and then
        // throws, so none of them yields an instance.
        super(width, height);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public SexSelectWindow(Context context) {
        super(context);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public SexSelectWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public SexSelectWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public SexSelectWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public SexSelectWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public SexSelectWindow(View contentView) {
        super(contentView);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }
}
