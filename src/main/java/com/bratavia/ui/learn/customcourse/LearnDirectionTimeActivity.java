/*
 * Lets the user pick a start day from today and the next six days with a number picker, then opens
 * the class schedule for that day and closes itself. initView captures the current time once and
 * builds the labels, and setSelect wires the picker so the chosen index is tracked. The click
 * handler turns the base time plus that index into a midnight timestamp string.
 */
package com.bratavia.ui.learn.customcourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.NumberPicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.widgets.WhiteNumberPicker;
import com.dv.Utils.DvDateUtil;
import com.dv.Widgets.ShareButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class LearnDirectionTimeActivity extends BaseActivity {

    @Bind(R.id.np_learn_time_select)
    WhiteNumberPicker npLearnTimeSelect;


    @Bind(R.id.btn_next_step)
    ShareButton btnNextStep;


    /**
     * Starts the screen with no extras, because all of its state comes from the current clock.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LearnDirectionTimeActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_direction_time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setActivityTitle("开始时间");

        initView();

    }


    /**
     * Builds seven labels, index 0 for today and index 6 for six days later, each a date with the
     * year followed by a today marker or the weekday name.
     */
    private void initView() {

        ArrayList<String> strings = new ArrayList<>();
        // baseTime must be the same instant the labels were built from, so the day index chosen
        // later maps back to the same calendar day.
        long currentTime = System.currentTimeMillis();
        baseTime = currentTime;
        for (int i = 0; i < 7; i++) {
            strings.add(DateUtils.formatDateTime(this, i * ONE_DAY + currentTime, DateUtils.FORMAT_SHOW_YEAR) + (i == 0 ? "今天" : DateUtils.formatDateTime(this, i * ONE_DAY + currentTime, DateUtils.FORMAT_SHOW_WEEKDAY)));
        }
        setSelect(strings.toArray(new String[strings.size()]), npLearnTimeSelect);

    }

    /**
     * 86,400,000 ms fits in an int, and multiplying by an int index promotes the result to long
     * because ONE_DAY is a long.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000;


    private String selectTime;

    private long baseTime;

    /**
     * Defaults to 0, meaning today, until the picker reports a change.
     */
    private int selectIndex;

    /**
     * Tracks both the chosen label and its index. When the array is empty, the range and labels
     * are not set, and selectTime keeps its previous value.
     */
    public void setSelect(final String strings[], NumberPicker view) {
        if (strings.length > 0)
            selectTime = strings[0];


        view.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                selectTime = strings[picker.getValue()];
                selectIndex = picker.getValue();
            }
        });
        // Starting at value 0 makes today the default, which matches the initial selectIndex.
        view.setValue(0);

        // Blocking descendant focus stops the picker's inner text field from taking focus and
        // opening the keyboard, so the values can only be scrolled.
        view.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (strings.length > 0) {
            view.setMaxValue(strings.length - 1);
            view.setMinValue(0);
            view.setDisplayedValues(strings);
        }

    }


    @OnClick(R.id.btn_next_step)
    public void onClick() {

        // The literal zeros in the pattern always give midnight. For example, with selectIndex 2
        // the result is the date two days after baseTime, in the default time zone, as "yyyy-MM-dd
        // 00:00:00".
        String time = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.US).format(new Date(baseTime + selectIndex * ONE_DAY));

        ClassScheduleActivity.start(this, false, time);

        // Finishing means pressing back from the schedule skips this picker.
        finish();
    }
}
