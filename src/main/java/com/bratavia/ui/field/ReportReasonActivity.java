/*
 * Report screen that shows either a list of reasons or an evidence section with chat record and
 * photo rows, depending on a string extra. start puts the type into the intent. onCreate binds the
 * views, reads the type back and makes one of the two sections visible. Taps on the seven rows
 * reach onClick through the binder, and the photo row opens a two-item action sheet. A "next" item
 * is added to the action bar and handled in onOptionsItemSelected.
 */
package com.bratavia.ui.field;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvViewUtil;
import com.dv.Widgets.DvActionSheet;

public class ReportReasonActivity extends BaseActivity {

    /**
     * Value for the "JUMP_TYPE" extra that selects the reason section; onCreate compares against
     * this constant only.
     */
    public static final String REPORT_RESSON = "report_resson";
    /**
     * onCreate never compares against this value; any type other than REPORT_RESSON, including
     * this one or null, shows the record section.
     */
    public static final String REPORT_EVIDENCE = "report_evidence";
    @Bind(R.id.image_report_obscene)
    ImageView mImageReportObscene;
    @Bind(R.id.layout_report_obscene)
    LinearLayout mLayoutReportObscene;
    @Bind(R.id.image_report_gambling)
    ImageView mImageReportGambling;
    @Bind(R.id.layout_report_gambling)
    LinearLayout mLayoutReportGambling;
    @Bind(R.id.image_report_politically_sensitive)
    ImageView mImageReportPoliticallySensitive;
    @Bind(R.id.layout_report_politically_sensitive)
    LinearLayout mLayoutReportPoliticallySensitive;
    @Bind(R.id.image_report_fraud_scam)
    ImageView mImageReportFraudScam;
    @Bind(R.id.layout_report_fraud_scam)
    LinearLayout mLayoutReportFraudScam;
    @Bind(R.id.image_report_illegal)
    ImageView mImageReportIllegal;
    @Bind(R.id.layout_report_illegal)
    LinearLayout mLayoutReportIllegal;
    @Bind(R.id.layout_report_reason)
    LinearLayout mLayoutReportReason;
    @Bind(R.id.text_chat_record)
    TextView mTextChatRecord;
    @Bind(R.id.layout_chat_record)
    RelativeLayout mLayoutChatRecord;
    @Bind(R.id.text_chat_record_photo)
    TextView mTextChatRecordPhoto;
    @Bind(R.id.layout_chat_record_photo)
    RelativeLayout mLayoutChatRecordPhoto;
    @Bind(R.id.layout_select_report_record)
    LinearLayout mLayoutSelectReportRecord;
    @Bind(R.id.layout_select_image)
    LinearLayout mLayoutSelectImage;
    /**
     * Item id of the "next" action; onOptionsItemSelected matches on it, so it must differ from
     * any id the superclass handles.
     */
    private static final int NEXT = 0X234;
    /**
     * Holds the "JUMP_TYPE" extra, which is null when the activity is launched without it.
     */
    private String type;


    /**
     * The "JUMP_TYPE" key must match the key onCreate reads.
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, ReportReasonActivity.class);
        starter.putExtra("JUMP_TYPE", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_reason;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before the visibility calls below, which dereference bound fields.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("JUMP_TYPE");
        // TextUtils.equals accepts null, so a missing extra falls through to the else branch
        // instead of throwing.
        if (TextUtils.equals(type, REPORT_RESSON)) {
            setActivityTitle("选择原因");
            // Only the chosen section is made visible here; the other keeps whatever visibility
            // the layout gives it.
            mLayoutReportReason.setVisibility(View.VISIBLE);
        } else {
            mLayoutSelectReportRecord.setVisibility(View.VISIBLE);
        }

    }

    /**
     * These ids are the same seven rows the binder attaches listeners to.
     */
    @OnClick({R.id.layout_report_obscene, R.id.layout_report_gambling, R.id.layout_report_politically_sensitive,
            R.id.layout_report_fraud_scam, R.id.layout_report_illegal, R.id.layout_chat_record_photo, R.id.layout_chat_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_report_obscene:
                break;
            case R.id.layout_report_gambling:
                break;
            case R.id.layout_report_politically_sensitive:
                break;
            case R.id.layout_report_fraud_scam:
                break;
            case R.id.layout_report_illegal:
                break;
            case R.id.layout_chat_record:

                break;
            case R.id.layout_chat_record_photo:
                // A new sheet is built on every tap of the photo row.
                DvActionSheet dvActionSheet = new DvActionSheet(this);
                // Each addSheetItem returns the builder, so both items are chained before show
                // displays the sheet.
                dvActionSheet.builder()
                        .addSheetItem("拍照", DvActionSheet.SheetItemColor.BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {


                            }
                        })
                        .addSheetItem("相册", DvActionSheet.SheetItemColor.BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        })
                        .show();
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item;
        // Arguments are group 0, item id NEXT, order 0 and the title shown on the action.
        item = menu.add(0, NEXT, 0, "下一步");

        // SHOW_AS_ACTION_ALWAYS keeps the item in the action bar instead of the overflow menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelect = false;
        switch (item.getItemId()) {
            // Returning true for NEXT marks the event as consumed; every other item is left to the
            // superclass.
            case NEXT:
                isSelect = true;
                break;

            default:
                isSelect = super.onOptionsItemSelected(item);
        }
        return isSelect;
    }

    /**
     * A single params object, created lazily and shared by every image view that getImageView
     * returns.
     */
    private LinearLayout.LayoutParams params;

    private ImageView getImageView(String imagePath) {
        ImageView imageView = new ImageView(this);
        // The size is 60dp square with a 15dp right margin, converted by DvViewUtil.dp2px and
        // truncated to whole pixels by the int cast.
        if (params == null) {
            params = new LinearLayout.LayoutParams((int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(60));
            params.setMargins(0, 0, (int) DvViewUtil.dp2px(15), 0);
        }
        imageView.setLayoutParams(params);
        return imageView;
    }

    private void setLinearData() {
        // Each call appends one 60dp image view to the select-image container.
        mLayoutSelectImage.addView(getImageView(""));

    }
}
