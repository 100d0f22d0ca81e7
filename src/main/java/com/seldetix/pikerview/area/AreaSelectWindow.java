/*
 * Shows a bottom popup with two linked picker wheels: a province wheel over the full AreaBean list
 * and a city wheel over the sub-list of whichever province is current. Construction inflates the
 * layout, builds both adapters and fills the city wheel once. Moving the first wheel then swaps
 * the second wheel's list and resets it to its first entry. show stores a caller token and selects
 * a province by name after layout, and OK hands both selected AreaBean objects plus that token to
 * the listener before closing.
 */
package com.seldetix.pikerview.area;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldetix.pikerview.PikerView;
import com.seldetix.pikerview.PikerViewOnChangedListener;
import com.seldetix.pikerview.PikerViewUtil;
import com.seldetix.pikerview.R;

import java.util.List;

/**
 * 城市选择 
 *
 */
public class AreaSelectWindow extends PopupWindow{

    private View rootView;
    private ViewGroup activityRootView;
    private Activity activity;
    private TextView di_title;
    private PikerView number_pikerview1;
    private PikerView number_pikerview2;
    private RelativeLayout title_layout;
    private Button cancelBtn;
    private Button okBtn;
    private AreaPakerAdapter adpter1;
    private AreaPakerAdapter adpter2;
    /**
     * Caller value set by each show call and passed back unchanged to onAreaSelected.
     */
    private Object requestObj;
    private AreaSelectedListener areaSelectedListener;
    private List<AreaBean> areaBeans;
    
    /**
     * Re-reads the first wheel's current item rather than newValue, so it also works when initView
     * calls it by hand with fixed arguments.
     */
    private PikerViewOnChangedListener pikerViewOnChangedListener = new PikerViewOnChangedListener() {
		@Override
		public void onChanged(PikerView wheel, int oldValue, int newValue) {
			adpter2.setAreaBeans(adpter1.getItemObj(wheel.getCurrentItem()).getSub());
			// Resets the city wheel to index 0 so its position stays inside the new, possibly
			// shorter sub-list.
			number_pikerview2.setCurrentItem(0);
			number_pikerview2.setAdapter(adpter2);
		}
	};
    
    /**
     * Every constructor other than the Activity one calls super and then throws, so only that
     * constructor yields a usable window.
     */
    @Deprecated
    public AreaSelectWindow(Context context) {
        super(context);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    public AreaSelectWindow(Activity activity, AreaSelectedListener listener, List<AreaBean> areaBeans) {
        super(activity);
        this.activity = activity;
        this.areaSelectedListener = listener;
        this.activityRootView = (ViewGroup)activity.getWindow().getDecorView();

        rootView = getRootView(activity);
        // Must be assigned before initView, which builds both adapters from this list.
        this.areaBeans = areaBeans;
        initView(rootView);
        
        setContentView(rootView);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);

        // Together with focus and the background drawable, this lets touches outside the content
        // close the popup; the transparent colour keeps the layout's own look.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
    }



    @Deprecated
    public AreaSelectWindow(View contentView) {
        super(contentView);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public AreaSelectWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public AreaSelectWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public AreaSelectWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public AreaSelectWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public AreaSelectWindow(int width, int height) {
        super(width, height);
        throw new RuntimeException("please use TimeSelectWindow(Activity activity, NumberSelectedListener listener)");
    }



    public void setItemHeight(int size){
        number_pikerview1.setValueTextSize(size);
        number_pikerview2.setValueTextSize(size);
    }


    /**
     * Hides the soft keyboard and shows the popup at the bottom of the activity's decor view. It
     * then posts the province selection, so that selection runs from the wheel's message queue
     * after this call returns.
     */
    public void show(Object requestObj,final String provice){
    	PikerViewUtil.hiddenSoftInput(activity);
    	this.requestObj = requestObj;
		showAtLocation(activityRootView, Gravity.BOTTOM, 0, 0);
		number_pikerview1.post(new Runnable() {
			@Override
			public void run() {
				number_pikerview1.setCurrentItem(getPostion(provice));
			}
		});
    }
    
    /**
     * Linear search by exact name; a null name or no match both give 0, so the first province is
     * selected. For example, with names A, B, C, asking for C returns 2 and asking for D returns
     * 0.
     */
    public int getPostion(String provice){
    	if(provice!=null){
    		int size = areaBeans.size();
			for (int i = 0; i < size; i++) {
				if(provice.equals(areaBeans.get(i).getName())){
					return i;
				}
			}
			return 0;
    	}else{
    		return 0;
    	}
    }

    public void setTitle(String title){
        di_title.setText(title);
    }

    public void setTitleBackGroudColor(int res){
    	title_layout.setBackgroundColor(res);
    }
    
    public void setOkAndCancelDrawable(int resid){
    	okBtn.setBackgroundResource(resid);
    	cancelBtn.setBackgroundResource(resid);
    }

    private void initView(View rootView){
        title_layout = (RelativeLayout)rootView.findViewById(R.id.title_layout);
        di_title = (TextView)rootView.findViewById(R.id.di_title);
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
            	// Indexes are read at click time; getItemObj returns null for either one if it
            	// falls outside its adapter's current list.
            	int provicenIndex = number_pikerview1.getCurrentItem();
            	int cityIndex = number_pikerview2.getCurrentItem();
                if(areaSelectedListener!=null){
                	areaSelectedListener.onAreaSelected(adpter1.getItemObj(provicenIndex),adpter2.getItemObj(cityIndex), requestObj);
                }
                dismiss();
            }
        });
        number_pikerview1 = (PikerView)rootView.findViewById(R.id.number_pikerview1);
        number_pikerview2 = (PikerView)rootView.findViewById(R.id.number_pikerview2);
        
        
        adpter1 = new AreaPakerAdapter(areaBeans);
        // Starts with the full list but is replaced by the first province's sub-list through the
        // manual onChanged call below.
        adpter2 = new AreaPakerAdapter(areaBeans);
        
        number_pikerview1.addChangingListener(pikerViewOnChangedListener);
        number_pikerview1.setAdapter(adpter1);
        // Fills the city wheel before any user scroll. This needs areaBeans to hold at least one
        // entry, since getItemObj returns null for an empty list and getSub is then called on that
        // result.
        pikerViewOnChangedListener.onChanged(number_pikerview1,-1,0);
    }

    private View getRootView(Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Passing the decor view as parent with attachToRoot false gives the inflated root layout
        // params without adding it to the activity's hierarchy.
        return layoutInflater.inflate(R.layout.chose_two, activityRootView,false);
    }
}
