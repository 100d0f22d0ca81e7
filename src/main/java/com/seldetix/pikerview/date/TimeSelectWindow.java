/*
 * Shows a bottom popup with five picker wheels for year, month, day, hour and minute, all reading
 * and writing one shared Calendar. Each adapter reads that Calendar for its day count and current
 * index, and each wheel's change listener writes its field back. The year and month listeners also
 * clamp the day and re-sync the month and day wheels. show loads a timestamp into the Calendar and
 * positions every wheel, and OK reports the Calendar's time in milliseconds with the caller's
 * token.
 */
package com.seldetix.pikerview.date;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldetix.pikerview.PikerView;
import com.seldetix.pikerview.PikerViewOnChangedListener;
import com.seldetix.pikerview.PikerViewUtil;
import com.seldetix.pikerview.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择 
 *
 */
public class TimeSelectWindow extends PopupWindow{

	/**
	 * Shared with all five adapters. The wheels never change seconds or milliseconds, so those
	 * stay in the reported time exactly as show set them.
	 */
	private Calendar calendar = Calendar.getInstance();

    private View rootView;
    private ViewGroup activityRootView;
    private Activity activity;
    private TextView di_title;
    private PikerView p1,p2,p3,p4,p5;
    private TimeAdapter p1Apater,p2Apater,p3Apater,p4Apater,p5Apater;
    private Button cancelBtn;
    private Button okBtn;
    /**
     * Caller value stored by show and returned unchanged to onNumberSelected.
     */
    private Object requestObj;
    private TimeSelectedListener selectedListener;
    
    public TimeSelectWindow(Activity activity, TimeSelectedListener listener) {
        super(activity);
        this.activity = activity;
        this.selectedListener = listener;
        this.activityRootView = (ViewGroup)activity.getWindow().getDecorView();

        rootView = getRootView(activity);
        initView(rootView);
        
        setContentView(rootView);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);

        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
    }

    /**
     * Like every constructor besides the Activity one, this calls super and then throws, so it
     * can't produce a window.
     */
    @Deprecated
    public TimeSelectWindow(Context context) {
        super(context);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }
    
    @Deprecated
    public TimeSelectWindow(View contentView) {
        super(contentView);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }
    
    @Deprecated
    public TimeSelectWindow(View contentView, int width, int height, boolean focusable) {
    	super(contentView, width, height, focusable);
    	throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }
    
    @Deprecated
    public TimeSelectWindow(View contentView, int width, int height) {
    	super(contentView, width, height);
    	throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }
    
    @Deprecated
    public TimeSelectWindow(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }
    
    @Deprecated
    public TimeSelectWindow(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }
    
    @Deprecated
    public TimeSelectWindow(int width, int height) {
    	super(width, height);
    	throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }
    
    
    public void show(Object requestObj, long currentTime){
    	PikerViewUtil.hiddenSoftInput(activity);
    	// The Calendar must be set before the setCurrentItem calls below, since each
    	// getCurrentIndex reads it.
    	calendar.setTime(new Date(currentTime));
    	this.requestObj = requestObj;
		showAtLocation(activityRootView, Gravity.BOTTOM, 0, 0);
		p1.setCurrentItem(p1Apater.getCurrentIndex());
		p2.setCurrentItem(p2Apater.getCurrentIndex());
		p3.setCurrentItem(p3Apater.getCurrentIndex());
		p4.setCurrentItem(p4Apater.getCurrentIndex());
		p5.setCurrentItem(p5Apater.getCurrentIndex());
    }

    /**
     * Applies one text size to all five wheels.
     */
    public void setItemHeight(int size){
    	p1.setValueTextSize(size);
    	p2.setValueTextSize(size);
    	p3.setValueTextSize(size);
    	p4.setValueTextSize(size);
    	p5.setValueTextSize(size);
    }

    public void setTitle(String title){
        di_title.setText(title);
    }



    private void initView(View rootView){
        di_title = (TextView)rootView.findViewById(R.id.di_title);
        di_title.setText("请选择");
        p1 = (PikerView)rootView.findViewById(R.id.p1);
        p2 = (PikerView)rootView.findViewById(R.id.p2);
        p3 = (PikerView)rootView.findViewById(R.id.p3);
        p4 = (PikerView)rootView.findViewById(R.id.p4);
        p5 = (PikerView)rootView.findViewById(R.id.p5);
        
        // The hour and minute adapters pass false, so those wheels show zero-padded numbers with
        // no unit suffix.
        p1Apater = new TimeAdapter(calendar, Calendar.YEAR,true);
        p2Apater = new TimeAdapter(calendar, Calendar.MONTH,true);
        p3Apater = new TimeAdapter(calendar, Calendar.DATE,true);
        p4Apater = new TimeAdapter(calendar, Calendar.HOUR_OF_DAY,false);
        p5Apater = new TimeAdapter(calendar, Calendar.MINUTE,false);
        
        p1.setAdapter(p1Apater);
        p1.addChangingListener(new PikerViewOnChangedListener() {
			@Override
			public void onChanged(PikerView wheel, int oldValue, int newValue) {
				// The day is saved and DATE set to 1 before the year changes, so the intermediate
				// date can't spill into the next month. The saved day is then clamped to the new
				// month's length; for example, 29 February moved to a non-leap year ends as 28
				// February.
				int day = calendar.get(Calendar.DATE);
				calendar.set(Calendar.DATE,1);
				calendar.set(Calendar.YEAR,p1Apater.getItemValue(wheel.getCurrentItem()));
				calendar.set(Calendar.DATE,Math.min(day,calendar.getActualMaximum(Calendar.DATE)));
				// The day count may have changed, so the month and day wheels are repositioned
				// from the Calendar and redrawn.
				p2.setCurrentItem(p2Apater.getCurrentIndex());
				p2.updateView();
				p3.setCurrentItem(p3Apater.getCurrentIndex());
				p3.updateView();
			}
		});
        p2.setAdapter(p2Apater);
        p2.addChangingListener(new PikerViewOnChangedListener() {
			@Override
			public void onChanged(PikerView wheel, int oldValue, int newValue) {
				int day = calendar.get(Calendar.DATE);
				calendar.set(Calendar.DATE,1);
				// Same clamping as the year listener. With the Calendar on 31 January, choosing
				// index 1 sets February, whose maximum in a non-leap year is 28, so DATE becomes
				// min(31, 28) = 28.
				calendar.set(Calendar.MONTH,p2Apater.getItemValue(wheel.getCurrentItem()));
				calendar.set(Calendar.DATE,Math.min(day,calendar.getActualMaximum(Calendar.DATE)));
				p2.setCurrentItem(p2Apater.getCurrentIndex());
				p2.updateView();
				p3.setCurrentItem(p3Apater.getCurrentIndex());
				p3.updateView();
			}
		});
        p3.setAdapter(p3Apater);
        p3.addChangingListener(new PikerViewOnChangedListener() {
			@Override
			public void onChanged(PikerView wheel, int oldValue, int newValue) {
				// Day index 0 maps to DATE 1 through getItemValue.
				calendar.set(Calendar.DATE,p3Apater.getItemValue(wheel.getCurrentItem()));
			}
		});
        p4.setAdapter(p4Apater);
        p4.addChangingListener(new PikerViewOnChangedListener() {
			@Override
			public void onChanged(PikerView wheel, int oldValue, int newValue) {
				calendar.set(Calendar.HOUR_OF_DAY,p4Apater.getItemValue(wheel.getCurrentItem()));
			}
		});
        p5.setAdapter(p5Apater);
        p5.addChangingListener(new PikerViewOnChangedListener() {
			@Override
			public void onChanged(PikerView wheel, int oldValue, int newValue) {
				calendar.set(Calendar.MINUTE,p5Apater.getItemValue(wheel.getCurrentItem()));
			}
		});
        
        
        cancelBtn = (Button)rootView.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okBtn = (Button)rootView.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedListener!=null){
                	// Reports epoch milliseconds from the Calendar as the wheels left it, then
                	// closes the popup.
                	selectedListener.onNumberSelected(calendar.getTime().getTime(),requestObj);
                }
                dismiss();
            }
        });
    }

    private View getRootView(Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflated against the decor view for layout params but not attached; setContentView in
        // the constructor places it in the popup.
        return layoutInflater.inflate(R.layout.chose_time, activityRootView,false);
    }
}
