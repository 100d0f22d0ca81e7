/*
 * Shows up to four learning options loaded from the server and sends the one the user picks back
 * to the server. The page type comes from the launching intent and is sent as "type" with both
 * requests. The option list returned by course/class/list is stored in learnDetailses, and each
 * option's layout position decides which entry a button click refers to. Both responses arrive in
 * onDone, which tells them apart by tag. A successful course/class/add response moves to the next
 * screen chosen by page type, and the chosen id is also stored in a static Constants field.
 */
package com.bratavia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.LearningGoal;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.learn.customcourse.LearnDirectionTimeActivity;
import com.bratavia.ui.main.MainActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as the listener for its own HTTP calls, so the list request and the selection request share
 * the same callbacks and are separated by their tag strings.
 */
public class LearningGoalActivity extends BaseActivity implements SimpHttpListener<JSONObject> {


    /**
     * Intent extra key for the page type. Both start methods write it, and initView reads it back.
     */
    private static final String PageType = "PageType";

    /**
     * Tags passed with each request and switched on in requestData and onDone. The values only
     * need to match between the request and its response.
     */
    private static final String TAG_REQUSET = "TAG_REQUSET";
    private static final String TAG_UPDATE = "TAG_UPDATE";

    @Bind(R.id.btn_study_method)
    CheckBox btnStudyMethod;
    @Bind(R.id.btn_btn_study_experience)
    CheckBox btnBtnStudyExperience;
    @Bind(R.id.btn_study_finish)
    CheckBox btnStudyFinish;
    @Bind(R.id.btn_study_five)
    CheckBox mBtnStudyFive;
    @Bind(R.id.text_study_five)
    TextView mTextStudyFive;
    @Bind(R.id.text_study_method)
    TextView textStudyMethod;
    @Bind(R.id.text_study_experience)
    TextView textStudyExperience;
    @Bind(R.id.text_study_finish)
    TextView textStudyFinish;

    /**
     * Remains null until a successful list response arrives. Afterwards, index 0 to 3 corresponds
     * to the four option buttons in layout order.
     */
    ArrayList<LearningGoal.JsonBean.LearnDetails> learnDetailses = null;
    private int selectClass;
    /**
     * Read from the JUMP_ID extra only when pageType is learing. In every other case it stays 0.
     */
    private int tempID;

    /**
     * Launches without JUMP_ID. type should be one of learing, loginPage or learingGoal, because
     * any other value matches no branch in initView, getOritentStageid or onDone.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LearningGoalActivity.class);
        intent.putExtra(PageType, type);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument start method, but it also passes JUMP_ID. initView reads that extra
     * only for the learing page type.
     */
    public static void start(Context context, int type,int id) {
        Intent intent = new Intent(context, LearningGoalActivity.class);
        intent.putExtra(PageType, type);
        intent.putExtra("JUMP_ID",id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learing_goal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView, because the setbutton methods called from onDone
        // use these fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Page type values. Each one is also sent as the "type" parameter to both endpoints, so the
     * server receives the same number.
     */
    public static final int learing = 1;
    public static final int loginPage = 2;
    public static final int learingGoal = 3;
    /**
     * Stays 0 until initView runs. It becomes -1 when the launching intent has no page type.
     */
    private int pageType = 0;

    private void initView() {
        // The default of -1 marks an intent that was started without a page type.
        pageType = getIntent().getIntExtra(PageType, -1);
        if (pageType == -1) {
            // When the page type is missing, no request is sent and the screen keeps its layout
            // defaults.
            Utils.showToast("初始化失败,请重试");
        } else {
            // The list request goes out before the title is set. A page type outside 1 to 3 still
            // triggers the request but gets no title.
            requestData(TAG_REQUSET);
            switch (pageType) {
                case learing:
                    setActivityTitle("学习阶段");
                    tempID = getIntent().getIntExtra("JUMP_ID",0);
                    break;
                case loginPage:
                    setActivityTitle("学习目标");
                    // On the post-login page the up arrow is hidden, and onBackPressed handles
                    // leaving the screen.
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    break;
                case learingGoal:
                    setActivityTitle("学习方向");

                    break;
            }

        }
    }


    /**
     * Resource-id version of the three-option layout. The int values are passed to the setText
     * overloads that take string resource ids.
     */
    private void setbutton(int study_method, int study_experience, int study_finsih, String text, String text2, String text3) {
        setView();
        btnStudyMethod.setText(study_method);
        btnBtnStudyExperience.setText(study_experience);
        btnStudyFinish.setText(study_finsih);
        textStudyMethod.setText(text);
        textStudyExperience.setText(text2);
        textStudyFinish.setText(text3);
        mBtnStudyFive.setVisibility(View.GONE);
        mTextStudyFive.setVisibility(View.GONE);
    }

    /**
     * Makes all eight views visible. Each setbutton overload can then hide only what it does not
     * need, instead of depending on what the previous layout left hidden.
     */
    private void setView() {
        btnStudyMethod.setVisibility(View.VISIBLE);
        textStudyMethod.setVisibility(View.VISIBLE);
        btnBtnStudyExperience.setVisibility(View.VISIBLE);
        textStudyExperience.setVisibility(View.VISIBLE);
        btnStudyFinish.setVisibility(View.VISIBLE);
        textStudyFinish.setVisibility(View.VISIBLE);
        mBtnStudyFive.setVisibility(View.VISIBLE);
        mTextStudyFive.setVisibility(View.VISIBLE);
    }

    /**
     * One-option layout: only the first button and its text stay visible.
     */
    private void setbutton(String study_method, String text) {
        setView();
        btnStudyMethod.setText(study_method);
        textStudyMethod.setText(text);
        btnBtnStudyExperience.setVisibility(View.GONE);
        textStudyExperience.setVisibility(View.GONE);
        btnStudyFinish.setVisibility(View.GONE);
        textStudyFinish.setVisibility(View.GONE);
        mBtnStudyFive.setVisibility(View.GONE);
        mTextStudyFive.setVisibility(View.GONE);
    }

    /**
     * Two-option layout: the third and fourth button/text pairs are hidden.
     */
    private void setbutton(String study_method, String study_experience, String text, String text2) {
        setView();
        btnStudyMethod.setText(study_method);
        btnBtnStudyExperience.setText(study_experience);
        textStudyMethod.setText(text);
        textStudyExperience.setText(text2);
        btnStudyFinish.setVisibility(View.GONE);
        textStudyFinish.setVisibility(View.GONE);
        mBtnStudyFive.setVisibility(View.GONE);
        mTextStudyFive.setVisibility(View.GONE);
    }

    private void setbutton(String study_method, String study_experience, String study_finsih, String text, String text2, String text3) {
        setView();
        btnStudyMethod.setText(study_method);
        btnBtnStudyExperience.setText(study_experience);
        btnStudyFinish.setText(study_finsih);
        textStudyMethod.setText(text);
        textStudyExperience.setText(text2);
        textStudyFinish.setText(text3);
        mBtnStudyFive.setVisibility(View.GONE);
        mTextStudyFive.setVisibility(View.GONE);
    }

    /**
     * Four-option layout. Nothing is hidden here, because setView has already made all eight views
     * visible.
     */
    private void setbutton(String study_method, String study_experience, String study_finsih, String study_more, String text, String text2, String text3, String text4) {
        setView();
        btnStudyMethod.setText(study_method);
        btnBtnStudyExperience.setText(study_experience);
        btnStudyFinish.setText(study_finsih);
        textStudyMethod.setText(text);
        textStudyExperience.setText(text2);
        textStudyFinish.setText(text3);
        mBtnStudyFive.setText(study_more);
        mTextStudyFive.setText(text4);
    }

    /**
     * classID keeps the value -1 when the list has not loaded or the chosen entry is null. The add
     * request below is still sent in that case, with id -1.
     */
    @OnClick({R.id.btn_study_method, R.id.btn_btn_study_experience, R.id.btn_study_finish, R.id.btn_study_five})
    public void onClick(View view) {
        //保存当前的学习阶段类型
        int classID = -1;
        switch (view.getId()) {
            case R.id.btn_study_method:
                if (learnDetailses != null && learnDetailses.get(0) != null) {
                    classID = learnDetailses.get(0).getId();
                    // Stores the chosen id in a static Constants field chosen by the page type, so
                    // other screens can read it.
                    getOritentStageid(learnDetailses.get(0).getId());
                }
                break;
            case R.id.btn_btn_study_experience:
                if (learnDetailses != null && learnDetailses.get(1) != null) {
                    classID = learnDetailses.get(1).getId();
                    selectClass = learnDetailses.get(1).getId();
                    getOritentStageid(learnDetailses.get(1).getId());
                }
                break;
            case R.id.btn_study_finish:
                if (learnDetailses != null && learnDetailses.get(2) != null) {
                    classID = learnDetailses.get(2).getId();
                    selectClass = learnDetailses.get(2).getId();
                    getOritentStageid(learnDetailses.get(2).getId());
                }
                break;
            case R.id.btn_study_five:
                if (learnDetailses != null && learnDetailses.get(3) != null) {
                    classID = learnDetailses.get(3).getId();
                    selectClass = learnDetailses.get(3).getId();
                    getOritentStageid(learnDetailses.get(3).getId());
                }
                break;
        }
        // Sends the page type and the chosen id. The response returns to onDone under TAG_UPDATE.
        RequestParams params = new RequestParams();
        params.put("type", pageType);
        params.put("id", classID);
        HttpProcess.doPost(params, TAG_UPDATE, Constants.getUrl("course/class/add"), this);
    }

    /**
     * A learing page stores into COURSESTAGEID and a learingGoal page stores into
     * COURSEORIENTATIONID. A loginPage page stores nothing.
     */
    private void  getOritentStageid(int id) {
        switch (pageType) {
            case learing:
                Constants.COURSESTAGEID = id;
                break;
            case learingGoal:
                Constants.COURSEORIENTATIONID = id;
                break;
        }
    }

    @Override
    protected void requestData(String tag) {
        // Only the list tag triggers a request here, and any other tag is ignored.
        switch (tag) {
            case TAG_REQUSET:
                RequestParams params = new RequestParams();
                params.put("type", pageType);
                // For example, a page type of 3 posts type=3 to course/class/list.
                HttpProcess.doPost(params, tag, Constants.getUrl("course/class/list"), this);
                break;
        }
    }

    /**
     * Failures are ignored: no message is shown, and the buttons keep whatever layout they already
     * have.
     */
    @Override
    public void onRequestFailed(String tag, HttpException ex) {

    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject json) {

    }

    @Override
    public void onDone(String tag, JSONObject json, DataType dataType) {
        switch (tag) {
            case TAG_REQUSET:
                // httpDataVerify decides whether the response is usable. Otherwise httpShowMsg
                // shows the server's message and the layout stays unchanged.
                if (HttpUtil.httpDataVerify(json)) {
                    LearningGoal learningGoal = DvGsonUtil.getInstance().getEntity(LearningGoal.class, json.toString());
                    // Replaces the stored list that onClick later indexes into.
                    learnDetailses = learningGoal.getJson().getList();
                    int size = learnDetailses.size();
                    // The list size picks the setbutton overload. For example, a size of 3 calls
                    // the six-string overload: three buttons get names, three texts get
                    // descriptions, and the fourth pair is hidden. A size of 0 or more than 4
                    // matches no case and leaves the layout unchanged.
                    switch (size) {
                        case 4:
                            setbutton(learnDetailses.get(0).getName(), learnDetailses.get(1).getName(),
                                    learnDetailses.get(2).getName(), learnDetailses.get(3).getName(),
                                    learnDetailses.get(0).getDescription(), learnDetailses.get(1).getDescription(),
                                    learnDetailses.get(2).getDescription(), learnDetailses.get(3).getDescription());
                            break;
                        case 3:
                            setbutton(learnDetailses.get(0).getName(), learnDetailses.get(1).getName(),
                                    learnDetailses.get(2).getName(), learnDetailses.get(0).getDescription(),
                                    learnDetailses.get(1).getDescription(), learnDetailses.get(2).getDescription());
                            break;
                        case 2:
                            setbutton(learnDetailses.get(0).getName(), learnDetailses.get(1).getName(),
                                    learnDetailses.get(0).getDescription(), learnDetailses.get(1).getDescription());
                            break;
                        case 1:
                            setbutton(learnDetailses.get(0).getName(), learnDetailses.get(0).getDescription());
                            break;
                    }
                } else {
                    HttpUtil.httpShowMsg(json);
                }
                break;
            case TAG_UPDATE:
                // A failed update response does nothing, and the user stays on this screen.
                if (HttpUtil.httpDataVerify(json)) {
                    switch (pageType) {
                        case learing:
                            LearnDirectionTimeActivity.start(this);
                            // Finishes this screen after starting the next one, so back navigation
                            // skips it.
                            finish();
                            break;
                        case loginPage:
                            // Opens the main screen without finishing this one.
                            MainActivity.start(LearningGoalActivity.this);
                            break;
                        case learingGoal:
                            // Opens this activity again with type 1 (learing), so choosing a
                            // direction leads on to choosing a stage. No JUMP_ID is passed, so the
                            // new screen's tempID is 0.
                            start(this, 1);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On the post-login page, back returns to WelcomeActivity with an empty string and closes
        // this screen instead of using the default back behaviour.
        if (pageType == loginPage) {
            WelcomeActivity.start(this, "");
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
