/*
 * Shows one lecturer's details. start launches the activity with an id under the extra JUMP_ID.
 * onCreate binds the views, then either closes at once when that id is empty or calls requestData
 * with the COURSE_INFO tag. requestData posts the id with type intro to the course/info endpoint.
 * On a verified response, onDone parses the whole JSON into the lecturer field, and setPage copies
 * its nested values into the bound views.
 */
package com.bratavia.ui.learn.coursedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.Lecturer;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import org.json.JSONObject;

public class LecturerDetailsActivity extends BaseActivity {
    private String classID;
    private Lecturer lecturer;
    private final static String COURSE_INFO = "course_info";

    @Bind(R.id.btn_close_activity)
    ImageButton btnCloseActivity;
    @Bind(R.id.image_user_head)
    ImageView imageUserHead;
    @Bind(R.id.text_lecturer_name)
    TextView textLecturerName;
    @Bind(R.id.text_lecturer_info)
    TextView textLecturerInfo;
    @Bind(R.id.text_lecturer_suit_info)
    TextView textLecturerSuitInfo;
    @Bind(R.id.text_lecturer_suggest_info)
    TextView textLecturerSuggestInfo;
    @Bind(R.id.text_lecturer_about_info)
    TextView textLecturerAboutInfo;
    @Bind(R.id.linear_details)
    LinearLayout linear_details;


    /**
     * ID course id
     */
    public static void start(Context context, String ID) {
        // JUMP_ID must match the key read in onCreate; changing one without the other sends every
        // launch into the empty-id branch.
        Intent intent = new Intent(context, LecturerDetailsActivity.class);
        intent.putExtra("JUMP_ID", ID);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecturer_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the close-button listener before setPage can later
        // write into them.
        ButterKnife.bind(this);
        hideActionBar();

        classID = getIntent().getStringExtra("JUMP_ID");
        // With no usable id there is nothing to request, so the activity shows a toast, finishes
        // and returns before requestData runs.
        if (DvStrUtil.isEmpty(classID)) {
            Utils.showToast("找不到讲师");
            finish();
            return;
        }
        requestData(COURSE_INFO);
    }

    @OnClick(R.id.btn_close_activity)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void requestData(String tag) {
        super.requestData(tag);
        RequestParams params = new RequestParams();
        params.put("id", classID);
        params.put("type", "intro");

        HttpProcess.doPost(params, tag, Constants.getUrl("course/info"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String actionTag, HttpException httpException) {

            }

            @Override
            public void onCacheDataLoadFinish(String actionTag, JSONObject httpResult) {
            }

            @Override
            public void onDone(String actionTag, JSONObject httpResult, DataType resultType) {
                // Only a response that passes httpDataVerify is parsed; otherwise the server's
                // message is shown and the views keep their layout defaults.
                if (HttpUtil.httpDataVerify(httpResult)) {
                    // The whole response object is mapped into Lecturer, and setPage reads through
                    // getJson(), so the response must carry that nested object.
                    lecturer = DvGsonUtil.getInstance().getEntity(Lecturer.class, httpResult.toString());
                    setPage();
                } else {
                    HttpUtil.httpShowMsg(httpResult);
                }
            }
        });
    }

    /**
     * Runs only after lecturer has been set from a verified response. The avatar address is a
     * fixed base followed by getTeacherAvatar(), and each text goes through Utils.setText.
     */
    private void setPage() {
        String url = "http://media.example/images/" + lecturer.getJson().getTeacherAvatar();
        Image.show(url, imageUserHead);
        Utils.setText(textLecturerName, lecturer.getJson().getTeacherUserName());
        Utils.setText(textLecturerInfo, lecturer.getJson().getTeacherIntroduction());
        Utils.setText(textLecturerSuitInfo, lecturer.getJson().getTargetPopulation());
        Utils.setText(textLecturerSuggestInfo, lecturer.getJson().getSuggestion());
        Utils.setText(textLecturerAboutInfo, lecturer.getJson().getKnowledgePoint());
    }
}
