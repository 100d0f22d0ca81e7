// Stand-in for the Android-PickerView time picker (not served by any registry): keeps the range, time and
// listener it is given (the screens that make one pick dates through their own windows).
package com.bigkoo.pickerview;

import android.content.Context;

import java.util.Date;

public class TimePickerView {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private int startYear;
    private int endYear;
    private Date time;
    private boolean cyclic;
    private boolean cancelable;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        this.time = date;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }
}
