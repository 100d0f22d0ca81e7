/*
 * Lists report reasons, one string per row: the constructor hands the list and row layout to
 * CommonAdapter, and convert fills each row's text from its string.
 */
package com.bratavia.ui.adapter;

import android.content.Context;

import com.bratavia.R;

import java.util.List;

/**
 * Rows of report reasons (layout item_choice_reason, text in city_item_tv).
 */
public class ReportChoiceReasonAdapter extends CommonAdapter<String> {

    public ReportChoiceReasonAdapter(Context context, List<String> reasons) {
        super(context, reasons, R.layout.item_choice_reason);
    }

    @Override
    public void convert(ViewHolder helper, String item) {
        helper.setText(R.id.city_item_tv, item);
    }
}
