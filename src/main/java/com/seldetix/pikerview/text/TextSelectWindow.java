/*
 * Bottom popup that lets the user pick one string from a fixed array and hands it to a listener.
 * The constructor inflates the layout, binds the picker to a TextPakerAdapter over the same array
 * and configures the window. show stores a caller token, hides the soft keyboard, pops up at the
 * bottom of the activity's decor view and preselects the entry matching the given text. Confirming
 * passes the selected string and the stored token to the listener and dismisses; cancelling only
 * dismisses.
 */
package com.seldetix.pikerview.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldetix.pikerview.PikerView;
import com.seldetix.pikerview.PikerViewUtil;
import com.seldetix.pikerview.R;

/**
 * 文本选择器弹窗
 */
public class TextSelectWindow extends PopupWindow {

    private View rootView;
    private RelativeLayout title_layout;
    private TextView di_title;
    private PikerView number_pikerview;
    private Button cancelBtn;
    private Button okBtn;

    private Activity activity;
    private ViewGroup activityRootView;
    /**
     * Token from the latest show call, returned unchanged alongside the selection.
     */
    private Object requestObj;
    private TextPakerAdapter staradpter;
    private TextSelectedListener starselectedListener;

    private String[] allStrings;

    public TextSelectWindow(Activity activity, TextSelectedListener listener, String[] allStrings) {
        super(activity);
        this.activity = activity;
        starselectedListener = listener;
        // The decor view serves both as the inflation parent and as the anchor for showAtLocation.
        activityRootView = (ViewGroup) activity.getWindow().getDecorView();
        rootView = getRootView(activity);
        // Must be assigned before initView, because initView builds the adapter from this array;
        // swapping the order would hand the adapter a null array.
        this.allStrings = allStrings;
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
    }


    public void setItemHeight(int size) {
        // Despite the method name, the value goes to the picker's value text size.
        number_pikerview.setValueTextSize(size);
    }

    /**
     * 在底部显示弹窗，并选中与displayText相同的项
     */
    public void show(Object requestObj, String displayText) {
        PikerViewUtil.hiddenSoftInput(activity);
        this.requestObj = requestObj;
        showAtLocation(activityRootView, Gravity.BOTTOM, 0, 0);
        // Selection is applied after the window is shown, using the index found by getPostion.
        number_pikerview.setCurrentItem(getPostion(displayText));
    }
    //根据文本确定选中的位置，找不到时为0
    public int getPostion(String displayText) {
       // Linear scan returning the first exact match, so duplicates resolve to the earliest index.
       // For example, with {"a","b","c"}, "b" gives 1, while "x" or null gives 0; an empty array
       // also gives 0.
       if(displayText != null){
           for(int i=0;i<allStrings.length;i++)
               if(displayText.equals(allStrings[i]))
                   return i;
           return 0;
       }else{
           return 0;
       }
    }


    public void setTitle(String textString) {
        this.di_title.setText(textString);
    }

    public void setTitleBackGroudColor(int backgroudcolor) {
        title_layout.setBackgroundColor(backgroudcolor);
    }

    public void setOkAndCancelDrawable(int drawable) {
        okBtn.setBackgroundResource(drawable);
        cancelBtn.setBackgroundResource(drawable);
    }

    private void initView(View rootView) {
        title_layout = (RelativeLayout) rootView.findViewById(R.id.title_layout);
        //获取控件
        di_title = (TextView) rootView.findViewById(R.id.di_title);
        // Default title until setTitle replaces it.
        di_title.setText("请选择");
        number_pikerview = (PikerView) rootView.findViewById(R.id.number_pikerview);
        //设置数据源
        staradpter = new TextPakerAdapter(allStrings);
        number_pikerview.setAdapter(staradpter);

        //取消按钮
        cancelBtn = (Button) rootView.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextSelectWindow.this.dismiss();
            }
        });

        //确定
        okBtn = (Button) rootView.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the value reflects whatever the user scrolled to since
                // show.
                int currentItem = number_pikerview.getCurrentItem();
                // A null listener is allowed; the click then only dismisses. getValue keeps an
                // out-of-range index from reaching the listener as null.
                if (starselectedListener != null)
                    starselectedListener.onTextSelected(staradpter.getValue(currentItem), requestObj);
                TextSelectWindow.this.dismiss();
            }
        });

    }

    private View getRootView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Passing the decor view as parent with attachToRoot false lets the root's layout params
        // be resolved without adding the view to the activity; setContentView then makes it the
        // popup's content.
        return inflater.inflate(R.layout.chose_one, activityRootView, false);
    }

    /**
     * Each of these inherited constructors throws right after super, so only the Activity-based
     * constructor yields a usable window.
     */
    @Deprecated
    public TextSelectWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public TextSelectWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public TextSelectWindow(Context context) {
        super(context);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public TextSelectWindow(int width, int height) {
        super(width, height);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public TextSelectWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public TextSelectWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public TextSelectWindow(View contentView) {
        super(contentView);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

}
