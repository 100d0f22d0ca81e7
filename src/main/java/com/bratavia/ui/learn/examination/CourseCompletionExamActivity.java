/*
 * Runs a course completion question paper, either as a timed exam or as a review, depending on the
 * JUMP_TYPE extra. onCreate reads the extras, binds views and posts a "paper/info" request. onDone
 * parses the reply into an Exam, and setPageData then builds one CourseQuestionsFragment per
 * question in a ViewPager and, in exam mode, starts a countdown. uploadData packs the ids and
 * answers into an ExamFinshBean and opens FinishQuestionsActivity. Back handling, timeout, upload
 * and onDestroy share the timer, and each of them cancels or restarts it.
 */
package com.bratavia.ui.learn.examination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.Exam;
import com.bratavia.entity.ExamFinshBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.MainPagerAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvDialog;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结业考试试卷
 */
public class CourseCompletionExamActivity extends BaseActivity implements ViewPager.OnPageChangeListener, SimpHttpListener<JSONObject>, View.OnClickListener {
    /**
     * Request tags that onDone switches on to tell replies apart.
     */
    private static final String PAPER_INFO = "paper_info";
    private static final String PAPER_LOG_ADD = "paper_log_add";
    @Bind(R.id.text_exam_time)
    TextView textExamTime;
    @Bind(R.id.text_exam_title)
    TextView textExamTitle;
    @Bind(R.id.text_exam_count)
    TextView textExamCount;
    @Bind(R.id.text_exam_current)
    TextView textExamCurrent;
    @Bind(R.id.viewpage)
    ViewPager viewpage;
    @Bind(R.id.text_bar_title)
    TextView mBarTitle;
    @Bind(R.id.image_back)
    ImageView mBack;
    /**
     * Created only in exam mode, so every use checks for null.
     */
    private CountDownTimer timer = null;
    private ArrayList<CourseQuestionsFragment> fragments;
    /**
     * Assigned in onDone before its questions are checked, so it can be non-null with no
     * questions; the lookup methods below assume at least one question.
     */
    public Exam exam = null;
    private MainPagerAdapter mainPagerAdapter;
    private boolean PageType; //true:结业考试|false:结业点评
    public String courseID;
    public String courseName;
    private boolean isScheldul;
    /**
     * Defaults to -1 when the plain start was used, and is sent to the server only when isScheldul
     * is true.
     */
    private int scheldulID;
    private ExamFinshBean finshBean;

    public static void start(Context context, boolean type, String name, String courseID) {
        Intent starter = new Intent(context, CourseCompletionExamActivity.class);
        starter.putExtra("JUMP_TYPE", type);
        starter.putExtra("JUMP_NAME", name);
        starter.putExtra("JUMP_ID", courseID);
        context.startActivity(starter);
    }

    /**
     * Starter for a scheduled course; the plain start omits these extras, so onCreate falls back
     * to false and -1.
     */
    public static void start(Context context, boolean type, String name, String courseID, boolean isScheldul, int scheldulID) {
        Intent starter = new Intent(context, CourseCompletionExamActivity.class);
        starter.putExtra("JUMP_TYPE", type);
        starter.putExtra("JUMP_NAME", name);
        starter.putExtra("JUMP_ID", courseID);
        starter.putExtra("IS_SCHELDULE", isScheldul);
        starter.putExtra("SCHELDULE_ID", scheldulID);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_conpletion_exam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which writes into the bound fields.
        ButterKnife.bind(this);
        hideActionBar();
        PageType = getIntent().getBooleanExtra("JUMP_TYPE", false);
        courseID = getIntent().getStringExtra("JUMP_ID");
        courseName = getIntent().getStringExtra("JUMP_NAME");
        isScheldul = getIntent().getBooleanExtra("IS_SCHELDULE", false);
        scheldulID = getIntent().getIntExtra("SCHELDULE_ID", -1);
        initView();
        // No questions are shown until the paper arrives, because setPageData runs only from
        // onDone.
        requestData(PAPER_INFO);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_back:
                setBack();
                break;
        }
    }

    private void setBack(){
        // In exam mode a confirmation dialog comes first, and its confirm button cancels the timer
        // before finishing; the second button does nothing and keeps the exam open. In review mode
        // the screen closes at once.
        if (PageType) {
            DvDialog.UIAlter(this, "退出结业答题，下次需要重新答题", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timer != null)
                        timer.cancel();
                    finish();
                }
            }, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }else{
            finish();
        }
    }

    private void initView() {
        mBarTitle.setText(PageType ? "结业习题" : "结业习题点评");
        if (!TextUtils.isEmpty(courseName))
            textExamTitle.setText(courseName);
        mBack.setOnClickListener(this);
    }

    private void TimeOut() {
        textExamTime.setText("00:00");
        // The dialog cannot be cancelled, so the user must choose. The first button posts a reset
        // event, jumps back to the first question and restarts the timer from the full exam
        // length. The second button closes the screen.
        DvDialog.UIAlter(this, "很抱歉,答题超时!", "重新答题", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post("CourseCompletionExamActivity.ReSet", "JUMP_MESSAGE");
                viewpage.setCurrentItem(0);
                if (timer != null) {
                    timer.start();
                }
            }
        }, "放弃答题", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setCancelable(false).show();
    }

    @Override
    public void onBackPressed() {
        setBack();
    }

    @Override
    protected void onDestroy() {
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    private void setPageData(Exam exam) {
        if (PageType) {
            // The countdown runs for the paper's seconds converted to milliseconds and ticks once
            // per second. Each tick rewrites the clock text, which uploadData later reads back to
            // compute the time spent.
            timer = new CountDownTimer(exam.getTimeLenSec() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    textExamTime.setText(timeToDate(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    TimeOut();
                }
            };
            timer.start();
        } else {
            textExamTime.setVisibility(View.GONE);
        }
        fragments = new ArrayList<>();
        this.exam = exam;
        setFragemt(exam);
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewpage.setAdapter(mainPagerAdapter);
        viewpage.setOffscreenPageLimit(1);
        viewpage.addOnPageChangeListener(this);
        // The counter starts at question 1 of fragments.size(), and onPageSelected updates the
        // first number as pages change.
        textExamCurrent.setText("1");
        textExamCount.setText("/" + fragments.size());

    }

    private void setFragemt(Exam exam) {
        for (Exam.Questions questions : exam.getQuestions()) {
            fragments.add(CourseQuestionsFragment.newInstance(questions.getId(), PageType));
        }
        // With exactly one question, that question is also posted on RxBus together with this
        // class's simple name.
        if (fragments.size() == 1) {
            RxBus.get().post(CourseCompletionExamActivity.class.getSimpleName(), exam.getQuestions().get(exam.getQuestions().size() - 1));
        }
    }

    /**
     * 通过ID获取对应的试题
     *
     * @param id
     * @return
     */
    public Exam.Questions getQuestById(String id) {
        // Linear search by id; returns null when no question matches.
        ArrayList<Exam.Questions> questions = exam.getQuestions();
        for (Exam.Questions question : questions) {
            if (question.getId().equals(id)) {
                return question;
            }
        }
        return null;
    }

    public Exam.Questions getLastQuestions() {
        ArrayList<Exam.Questions> questions = exam.getQuestions();
        // Throws if exam is null or its question list is empty.
        return questions.get(questions.size() - 1);
    }

    /**
     * Returns false as soon as one question has an empty user result, and true for an empty list.
     */
    public boolean checkAllAnser() {
        boolean b = true;
        ArrayList<Exam.Questions> questions = exam.getQuestions();
        for (Exam.Questions q : questions) {
            if (DvStrUtil.isEmpty(q.getUserReuslt())) {
                b = false;
                break;
            }
        }
        return b;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so page 0 shows "1".
        textExamCurrent.setText(position + 1 + "");
        fragments.get(position).checkAnswer();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //毫秒转时间
    private String timeToDate(long ms) {
        // Minutes are not wrapped at 60: 125000 ms gives 2 and 5, shown as "02:05", and 3600000 ms
        // gives "60:00".
        return String.format(Locale.US, "%02d:%02d", ms / 60000, (ms / 1000) % 60);
    }

    //时间转毫秒
    private long dateToLong(String time) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        return formatter.parse(time).getTime();
    }

    @Override
    protected void requestData(String requestTag) {
        switch (requestTag) {
            case PAPER_INFO:
                RequestParams params = new RequestParams();
                params.put("courseId", courseID);
                // The schedule id is added only for scheduled courses, so a plain start sends
                // courseId alone.
                if (isScheldul)
                    params.put("curriculumId", scheldulID);
                HttpProcess.doPost(params, requestTag, Constants.getUrl("paper/info"), this);
                break;
        }
    }

    @Override
    public void onRequestFailed(String requestTag, HttpException e) {

    }

    @Override
    public void onCacheDataLoadFinish(String requestTag, JSONObject jsonCache) {

    }

    @Override
    public void onDone(String requestTag, JSONObject jsonResp, DataType paramDataType) {
        try {
            // Replies that fail httpDataVerify are dropped without notice, and a paper with null
            // or empty questions leaves the screen without pages.
            if (HttpUtil.httpDataVerify(jsonResp)) {
                switch (requestTag) {
                    case PAPER_INFO://拿到题目
                        exam = DvGsonUtil.getInstance().getEntity(Exam.class, HttpUtil.httpGetData(jsonResp));
                        if (exam != null && exam.getQuestions() != null && !exam.getQuestions().isEmpty()) {
                            setPageData(exam);
                        }
                        break;
                    case PAPER_LOG_ADD://答题上传成功
                        FinishQuestionsActivity.start(this, courseName, courseID, finshBean);
                        finish();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 答题时长计算  总答题时长 - 倒计时时长
     *
     * @param time
     * @param now
     * @return
     */
    public int getSpendTime(int time, String now) {
        // Parses "mm:ss" into seconds and subtracts that from the full length. For example, time
        // 600 and now "07:30" give 450 seconds left and 150 spent. Math.abs keeps the result
        // non-negative, and a string without a colon throws.
        String[] getMin = now.split(":");
        int sec = Integer.parseInt(getMin[0]) * 60 + Integer.parseInt(getMin[1]);
        return Math.abs(time - sec);
    }

    public void uploadData() {
        try {

            // builder collects the question ids and questionIds collects the user answers, both
            // comma-separated in question order. After the trailing comma is cut, answer holds the
            // ids and question holds the answers. With no questions the cut throws, and the catch
            // below absorbs it.
            StringBuilder builder = new StringBuilder();
            StringBuilder questionIds = new StringBuilder();
            for (Exam.Questions item : exam.getQuestions()) {
                builder.append(item.getId()).append(",");
                questionIds.append(item.getUserReuslt()).append(",");
            }

            //questionIds
            String answer = builder.substring(0, builder.length() - 1);
            //用户答案
            String question = questionIds.substring(0, questionIds.length() - 1);

            RequestParams params = new RequestParams();
            // Stopping the timer first freezes the clock text that getSpendTime reads next.
            if (timer != null)
                timer.cancel();
            params.put("answers", question);
            params.put("courseId", courseID);
            params.put("questionIds", answer);
            params.put("timeLenSec", getSpendTime(exam.getTimeLenSec(), textExamTime.getText().toString()) + "");
            finshBean = new ExamFinshBean();
            finshBean.setAnswers(question);
            finshBean.setCourseId(courseID);
            finshBean.setAnswer(answer);
            finshBean.setSchle(isScheldul);
            finshBean.setSchleId(scheldulID);
            finshBean.setTime(getSpendTime(exam.getTimeLenSec(), textExamTime.getText().toString()));
            // The bean goes straight to FinishQuestionsActivity, and this screen closes.
            FinishQuestionsActivity.start(this, courseName, courseID, finshBean);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
