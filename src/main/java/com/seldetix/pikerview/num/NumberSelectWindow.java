/*
 * Shows a popup anchored to the bottom of the screen that lets the user pick one integer from a
 * range, 10 to 99 by default, and reports it to a NumberSelectedListener. The Activity constructor
 * inflates the chose_one layout and connects the picker to a NumericPikerAdapter and to the cancel
 * and OK buttons. It then sets the popup's size, background, focus and animation. show stores a
 * request object, displays the popup and scrolls the picker to a starting value clamped into
 * range. On OK, the picker's current index is turned back into a number through the adapter and
 * passed to the listener with that request object, and the popup closes.
 */
package com.seldetix.pikerview.num;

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
import android.widget.TextView;

import com.seldetix.pikerview.PikerView;
import com.seldetix.pikerview.PikerViewUtil;
import com.seldetix.pikerview.R;

public class NumberSelectWindow extends PopupWindow {
    private TextView di_title;
    private PikerView number_pikerview;
    private Button cancelBtn;
    private Button okBtn;
    private NumericPikerAdapter adapter;
    private Activity activity;
    private NumberSelectedListener selectedListener;
    /**
     * An opaque token stored by show and handed back unchanged in the OK callback, so one window
     * can serve several callers. Each call to show overwrites it.
     */
    private Object requestObj;
    /**
     * The default lower bound, used until resetNumberRange installs another range.
     */
    public static final int MIN_NUM = 10;
    private static final int MAX_NUM = 99;
    private ViewGroup activityRootView;
    private View rootView;

    public NumberSelectWindow(Activity activity, NumberSelectedListener listener) {
        super(activity);
        this.activity = activity;
        this.selectedListener = listener;
        // The activity's decor view is both the parent used to resolve layout params while
        // inflating and the anchor passed to showAtLocation.
        activityRootView = (ViewGroup) activity.getWindow().getDecorView();
        rootView = getRootView(activity);
        // initView must run before setContentView so that every view field and button listener
        // exists before the popup is first shown.
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Sets a fully transparent background. Together with outside-touchable and focusable, this
        // lets a tap outside the popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
    }

    /***
     * set size of item text
     * @param size
     */
    public void setItemHeight(int size) {
        // The size goes to both the value text and the unit label text of the picker.
        number_pikerview.setValueTextSize(size);
        number_pikerview.setLabelTextSize(size);
    }

    /**
     * Hides the soft keyboard first. The popup is then lifted off the bottom edge by the height
     * that PikerViewUtil.getNavigationBarHeight reports.
     */
    public void show(Object requestObj, int currentNumber) {
        PikerViewUtil.hiddenSoftInput(this.activity);
        this.requestObj = requestObj;
        showAtLocation(activityRootView, Gravity.BOTTOM, 0,
                PikerViewUtil.getNavigationBarHeight(activity));
        // Clamps into the adapter's range. With minimum 10 and maximum 99, a currentNumber of 5
        // becomes 10 and selects index 0, while 150 becomes 99 and selects index 89.
        if (currentNumber < adapter.getMinValue()) {
            currentNumber = adapter.getMinValue();
        }
        if (currentNumber > adapter.getMaxValue()) {
            currentNumber = adapter.getMaxValue();
        }
        // Picker positions are zero-based offsets from the minimum, so the value 42 in a 10-to-99
        // range is index 32.
        number_pikerview.setCurrentItem(currentNumber - adapter.getMinValue());
    }

    public void setTitle(String title) {
        di_title.setText(title);
    }

    public void setUnit(String unit) {
        number_pikerview.setLabel(unit);
    }

    /***
     * reset the min and max number
     *
     * @param min
     * @param max
     */
    public void resetNumberRange(int min, int max) {
        // Replaces the adapter object. show and the OK handler read the field at call time, so
        // both use the new range afterwards. Call this before show so the clamping in show uses
        // the new bounds.
        adapter = new NumericPikerAdapter(min, max);
        number_pikerview.setAdapter(adapter);
    }

    private void initView(View rootView) {
        di_title = (TextView) rootView.findViewById(R.id.di_title);
        di_title.setText("请选择");
        number_pikerview = (PikerView) rootView.findViewById(R.id.number_pikerview);
        adapter = new NumericPikerAdapter(MIN_NUM, MAX_NUM);
        number_pikerview.setAdapter(adapter);
        cancelBtn = (Button) rootView.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                NumberSelectWindow.this.dismiss();
            }
        });
        okBtn = (Button) rootView.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The index is mapped back through whichever adapter is current. Its item text is
                // parsed with Integer.valueOf, which throws NumberFormatException unless the text
                // is a plain integer.
                int index = number_pikerview.getCurrentItem();
                String text = adapter.getItem(index);
                // A null listener is allowed; the popup still dismisses.
                if (selectedListener != null) {
                    selectedListener.onNumberSelected(Integer.valueOf(text), requestObj);
                }
                NumberSelectWindow.this.dismiss();
            }
        });
    }

    private View getRootView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Passing false keeps the inflated view detached from the decor view; the popup takes it
        // over through setContentView.
        return inflater.inflate(R.layout.chose_one, activityRootView, false);
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public NumberSelectWindow(int width, int height) {
        // Every constructor other than the Activity one runs the matching PopupWindow constructor
        // and then throws, so none of them produces a usable instance.
        super(width, height);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public NumberSelectWindow(Context context) {
        super(context);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public NumberSelectWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public NumberSelectWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public NumberSelectWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public NumberSelectWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    /**
     * 禁止使用
     */
    @Deprecated
    public NumberSelectWindow(View contentView) {
        super(contentView);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }
}
