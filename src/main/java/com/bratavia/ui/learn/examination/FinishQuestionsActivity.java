/*
 * Shows the result of a finished course exam: it submits the answers carried in the launch Intent,
 * fills the score panel from the reply, and lists other learners' posts for the same course.
 * onCreate reads the extras and calls getExmaData once, and that reply drives initTop. onResume
 * calls getNetData every time the screen returns, and that reply updates the finish count, the
 * avatar row and the list adapter. The course id, the course name and the ExamFinshBean from the
 * Intent are shared by both requests and by the click handlers that open the answer review, a
 * retry, the post list or the ranking.
 */
package com.bratavia.ui.learn.examination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ExamFinshBean;
import com.bratavia.entity.ExamJieguoBean;
import com.bratavia.entity.QuestionsDynamicBean;
import com.bratavia.injector.module.UserMode;
import com.bratavia.modle.ForwardContent;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.AllDymicAdapter;
import com.bratavia.ui.DymicBean;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.bratavia.ui.learn.dynamic.DynamicListActivity;
import com.bratavia.ui.learn.dynamic.SendDynamicActivity;
import com.bratavia.ui.learn.learnrank.LearnRankingActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.FlowLayout;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Widgets.DvRoundedImageView;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FinishQuestionsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request tag that is passed to HttpProcess.doPost by both requests in this class.
     */
    private static final String FEED_BACK = "feed_back";
    @Bind(R.id.text_finish_time)
    TextView       textFinishTime;
    @Bind(R.id.image_details_more_user)
    ImageView      imageDetailsMoreUser;
    @Bind(R.id.linear_details_show_head)
    LinearLayout   linearDetailsShowHead;
    @Bind(R.id.linear_details_participate)
    LinearLayout   linearDetailsParticipate;
    @Bind(R.id.text_study_time)
    TextView       textStudyTime;
    @Bind(R.id.text_study_finish)
    TextView       textStudyFinish;
    @Bind(R.id.text_study_completion)
    TextView       textStudyCompletion;
    @Bind(R.id.text_study_right)
    TextView       textStudyRight;
    @Bind(R.id.text_exam_wrong)
    TextView       textExamWrong;
    @Bind(R.id.text_see_answer)
    TextView       textSeeAnswer;
    @Bind(R.id.text_re_answer)
    TextView       textReAnswer;
    @Bind(R.id.image_exam_success)
    ImageView      mSuccessExam;
    @Bind(R.id.layout_mount_ranking)
    RelativeLayout layout_mount_ranking;
    @Bind(R.id.image_study_head_top)
    CircleImageView image_study_head_top;
    @Bind(R.id.list_public)
    ListView list_public;
    @Bind(R.id.question_liear)
    LinearLayout question_liear;

    /**
     * Parsed reply of getNetData. It stays null until the first successful reply, and initUserHead
     * checks for that.
     */
    private QuestionsDynamicBean         questionsDynamicBean;
    /**
     * Static, so every instance shares this value and each onCreate overwrites it. It must hold a
     * decimal integer, because Integer.valueOf throws NumberFormatException otherwise when the
     * post and post-list screens are opened.
     */
    private static String                courseID;
    public  String                courseName;
    private AllDymicAdapter               dynamicAdapter;
    /**
     * Parsed reply of getExmaData, assigned just before initTop reads it.
     */
    private ExamJieguoBean               jieguoBean;
    /**
     * Exam submission from the Intent, read by getExmaData and by the answer-review and retry
     * clicks.
     */
    ExamFinshBean         examFinshBean;

    /**
     * The extra keys written here must match those read in onCreate. The bean travels as a
     * Parcelable extra.
     */
    public static void start(Context context, String courseName, String courseID, ExamFinshBean
            examFinshBean) {
        Intent starter = new Intent(context, FinishQuestionsActivity.class);
        starter.putExtra("JUMP_NAME", courseName);
        starter.putExtra("COURSE_ID", courseID);
        starter.putExtra("ExamFinshBean", examFinshBean);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_questions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before the adapter and the listener below use list_public.
        ButterKnife.bind(this);
        setActivityTitle("结业习题结果");
        // The extras are read before getExmaData, which builds its request from examFinshBean.
        courseID = getIntent().getStringExtra("COURSE_ID");
        courseName = getIntent().getStringExtra("JUMP_NAME");
        examFinshBean = getIntent().getParcelableExtra("ExamFinshBean");
        // The adapter owns the item list that getNetData replaces on each refresh.
        dynamicAdapter = new AllDymicAdapter(this,list_public);
        list_public.setAdapter(dynamicAdapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DymicBean dymicBean = dynamicAdapter.getItem(position);
                // A post whose forward id is greater than 0 opens by its dynamic id with its
                // forwarded content; any other post opens by its own id with no forwarded content.
                if (dymicBean.getForwardId() > 0) {
                    DynamicDetailsNewActivity.start(FinishQuestionsActivity.this, dymicBean.getDynamicId(), false,
                            ForwardContent.getForwardContentFromDymicBean(dymicBean));
                } else {
                    DynamicDetailsNewActivity.start(FinishQuestionsActivity.this, dymicBean.getId(), false, null);

                }
            }
        });

        // The exam result is submitted once per activity creation, while the post list is loaded
        // separately in onResume.
        getExmaData();
        // Makes question_liear focusable in touch mode and gives it focus, so that layout holds
        // focus when the screen opens.
        question_liear.setFocusable(true);
        question_liear.setFocusableInTouchMode(true);
        question_liear.requestFocus();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return, for example after SendDynamicActivity
        // closes, so the count, avatars and list are reloaded each time.
        getNetData();
    }

    /**
     * Clears the avatar row first so repeated refreshes from onResume do not append duplicates.
     * The user's own avatar loads before the early return, so it shows even when there are no
     * posts.
     */
    private void initUserHead() {
        //给头部加头像;
        linearDetailsShowHead.removeAllViews();
        //加载自己头像
        Image.load("http://app.example/images/" + UserMode.getInstance().getUser().getAvatar(),image_study_head_top);
        //加载学友头像
        if (null == questionsDynamicBean || questionsDynamicBean.getJson().getDynamics() == null ||
                questionsDynamicBean.getJson().getDynamics().isEmpty()) {
            // Leaves the row empty when there is no reply yet or the reply's dynamics list is null
            // or empty.
            return;
        }
        ArrayList<QuestionsDynamicBean.JsonBean.DynamicsBean> resultDynamicDatas = questionsDynamicBean.getJson().getDynamics();

        // Adds one avatar view per dynamics entry, in reply order.
        for (int i = 0; i < resultDynamicDatas.size(); i++) {
            linearDetailsShowHead.addView(createUserHead(resultDynamicDatas.get(i).getUserAvatar()));
        }
    }

    /**
     * Needs jieguoBean to be set, and only the success path of getExmaData calls this method.
     */
    private void initTop() {
        ExamJieguoBean.JsonBean.PaperResultBean paperResultBean = jieguoBean.getJson().getPaperResult();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Score digits followed by a unit suffix sized 16 sp through sp2px, whereas settextWithBig
        // sizes its digits with dp2px.
        stringBuilder.append(String.valueOf(paperResultBean.getScore())).append(Utils.getBigText("分", (int) DvViewUtil
                .sp2px(16), getResources().getColor(R.color.text_dynamic_content)));
        textStudyTime.setText(stringBuilder);
        textStudyTime.setMovementMethod(LinkMovementMethod.getInstance());
        // The total is right plus wrong, so 8 right and 2 wrong shows 10 before the suffix.
        settextWithBig(textStudyFinish, String.valueOf(paperResultBean.getRightQuestions() + paperResultBean
                .getWrongQuestions()), 16, "题");
        settextWithBig(textStudyRight, String.valueOf(paperResultBean.getRightQuestions()), 16, "题");
        settextWithBig(textExamWrong, String.valueOf(paperResultBean.getWrongQuestions()), 16, "题");
        settextWithBig(textStudyCompletion, String.valueOf(paperResultBean.getTimeLenMin()), 16, "分钟");
        // A score of 80 or more shows the success image. A score of 100 also hides retry with
        // INVISIBLE, which keeps its space. A score such as 85 leaves retry as the layout set it.
        // A score below 80 hides the image and shows retry.
        if (paperResultBean.getScore() >= 80) {
            mSuccessExam.setVisibility(View.VISIBLE);
            if (paperResultBean.getScore() == 100) {
                textReAnswer.setVisibility(View.INVISIBLE);
            }
            // The Handler posts to the looper of the thread that creates it, here the UI thread.
            // After 2000 ms it opens the post screen with type 6, the numeric course id and the
            // course name.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SendDynamicActivity.start(FinishQuestionsActivity.this,6,Integer
                            .valueOf(courseID),courseName);
                }
            }, 2000);
        } else {
            mSuccessExam.setVisibility(View.INVISIBLE);
            textReAnswer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the text as bigStr styled by Utils.getBigText, with the size converted from dp and
     * the content text colour, followed by the small suffix unstyled. For example, ("10", 16,
     * unit) gives styled "10" followed by the unit.
     */
    private void settextWithBig(TextView textView, String bigStr, int size, String small) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(Utils.getBigText(bigStr, (int) DvViewUtil.dp2px(size), getResources().getColor(R.color
                .text_dynamic_content
        ))).append(small);
        textView.setText(stringBuilder);
        // LinkMovementMethod lets any clickable spans in the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private View createUserHead(String imagePath) {
        // Inflated with no parent, so layout params are set explicitly below.
        ImageView imateView = (ImageView) getLayoutInflater().inflate(R.layout.view_image_user_head, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) DvViewUtil.dp2px(35), (int) DvViewUtil.dp2px
                (35));
        // Each avatar is a 35 dp square with a 5 dp right margin that spaces it from the next
        // avatar in the row.
        params.setMargins(0, 0, (int) DvViewUtil.dp2px(5), 0);
        imateView.setLayoutParams(params);
        Image.show(this,"http://app.example/images/" + imagePath,imateView);
        return imateView;
    }

    /**
     * The annotation lists the same four ids that the view binder wires, and its listeners call
     * this method.
     */
    @OnClick({R.id.image_details_more_user, R.id.text_see_answer, R.id.text_re_answer, R.id.layout_mount_ranking})

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_details_more_user:
                // Passes the same literal 6 and the numeric course id as the delayed post launch
                // in initTop.
                DynamicListActivity.start(this, 6, Integer.valueOf(courseID), false,
                        courseName);
                break;
            case R.id.text_see_answer:
                // The boolean is the only argument that differs between this answer review (false)
                // and the retry below (true).
                CourseCompletionExamActivity.start(this, false, courseName,courseID,examFinshBean
                        .isSchle(), examFinshBean.getSchleId());
                break;
            case R.id.text_re_answer:

                CourseCompletionExamActivity.start(this, true, courseName, courseID, examFinshBean.isSchle(), examFinshBean.getSchleId());
                // Finishes so the retry screen replaces this result screen rather than stacking on
                // top of it.
                finish();
                break;
            case R.id.layout_mount_ranking:
                LearnRankingActivity.start(this);
                break;
        }
    }

    /**
     * Posts the courseId. On a verified reply it parses the whole result into
     * questionsDynamicBean, sets the finish count, rebuilds the avatar row and replaces the list
     * items.
     */
    private void getNetData() {
        RequestParams params = new RequestParams();
        params.put("courseId",courseID);
        HttpProcess.doPost(FEED_BACK, "http://app.example/app/paper/log/info", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(final Request<?> request, Map<String, String> responseHeaders, final JSONObject result, DataType dataType) {
                super.onDone(request, responseHeaders, result, dataType);
                if (HttpUtil.httpDataVerify(result)) {
                    questionsDynamicBean = DvGsonUtil.getInstance().
                            getEntity(QuestionsDynamicBean.class, result.toString());
                    // A finishedUserSum of "12" shows "12" plus the count suffix, and a null or
                    // empty value shows "0" plus the suffix, because TextUtils.isEmpty treats null
                    // as empty.
                    if (!TextUtils.isEmpty(questionsDynamicBean.getJson().getFinishedUserSum())) {
                        Utils.setText(textFinishTime, questionsDynamicBean.getJson().getFinishedUserSum() + "次");
                    } else {
                        Utils.setText(textFinishTime, "0次");
                    }
                    initUserHead();
                    String data;
                    // Extracts json.dynamics again as raw array text so it can be parsed into
                    // DymicBean items for the adapter. If the key is missing the method returns,
                    // and the list keeps its old items even though the count and avatars were
                    // already updated.
                    try {
                        JSONObject jobject = result.getJSONObject("json");
                        JSONArray jarray = jobject.getJSONArray("dynamics");
                        data = jarray.toString();
                    } catch (Exception e) {
                        return;
                    }
                    // Clear, addAll, then notify, so each refresh replaces the list instead of
                    // appending to it.
                    dynamicAdapter.getItems().clear();
                    List<DymicBean> dymicBeens = Json.StringToList(data, DymicBean.class);
                    dynamicAdapter.getItems().addAll(dymicBeens);
                    dynamicAdapter.notifyDataSetChanged();
                } else {
                    // A reply that fails HttpUtil.httpDataVerify is reported through httpShowMsg,
                    // and nothing on screen changes.
                    HttpUtil.httpShowMsg(result);
                }
            }

            // Only defers to the base listener; no extra handling here.
            public void onRequestFailed(Request<?> request, HttpException error) {
                super.onRequestFailed(request, error);
            }

            public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject result) {
                super.onRequestFinish(request, responseHeaders, result);
            }
        });
    }

    /**
     * Sends the answers, the course id, the question ids and the elapsed seconds. The reply sets
     * jieguoBean, then initTop fills the score panel.
     */
    private void getExmaData() {
        RequestParams params = new RequestParams();
        params.put("answers",examFinshBean.getAnswers());
        params.put("courseId",examFinshBean.getCourseId());
        params.put("questionIds",examFinshBean.getAnswer());
        // The time value is sent as its decimal string.
        params.put("timeLenSec",examFinshBean.getTime()+"");
        // curriculumId is added only when isSchle() is true.
        if (examFinshBean.isSchle()){
            params.put("curriculumId", examFinshBean.getSchleId());
        }

        // Builds the endpoint through Constants.getUrl, while getNetData posts to a full URL.
        HttpProcess.doPost(FEED_BACK, Constants.getUrl("paper/log/add"), params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(final Request<?> request, Map<String, String> responseHeaders, final JSONObject result, DataType dataType) {
                super.onDone(request, responseHeaders, result, dataType);
                if (HttpUtil.httpDataVerify(result)) {
                    jieguoBean = DvGsonUtil.getInstance().
                            getEntity(ExamJieguoBean.class, result.toString());

                    initTop();
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            // Only defers to the base listener, as in getNetData.
            public void onRequestFailed(Request<?> request, HttpException error) {
                super.onRequestFailed(request, error);
            }

            public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject result) {
                super.onRequestFinish(request, responseHeaders, result);
            }
        });
    }

    //加载item信息
    public void setData(Context context, final QuestionsDynamicBean.JsonBean.DynamicsBean data, LinearLayout content, ImageView head, TextView name, TextView sendTime, TextView contentView, final FlowLayout photo) {

        // Fills one post row: avatar, name, completion time, the image area chosen by image count,
        // and the text body.
        Image.show("http://app.example/images/" + data.getUserAvatar(),head);
        // The creation time is formatted by DvDateUtil.getFriendTime and inserted into the
        // completion-time format string.
        Utils.setText(sendTime, String.format("%s完成课程", DvDateUtil.getFriendTime(data.getCreateTime(),context)));
        Utils.setText(name, data.getUserName());
        //加载九格子图片
        if (data.getImageUris().size() == 0) {
            // With zero images the image area is hidden.
            photo.setVisibility(View.GONE);
        } else if (data.getImageUris().size() == 1) {//如果图片只有一张
            photo.setVisibility(View.VISIBLE);
            photo.removeAllViews();
            // With one image, inflates layout_image_one using photo for its layout params and
            // loads the first URI into its image view.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_image_one, photo, false);
            ImageView hader = (ImageView) view.findViewById(R.id.image_dynamic_photo);
            Image.load("http://app.example/images/" + data.getImageUris().get(0), hader);
        } else if (data.getImageUris().size() == 2) {//如果图片只有两张
            photo.setVisibility(View.VISIBLE);
            photo.removeAllViews();
            // Posting delays the measurement until photo has been laid out, so getMeasuredWidth is
            // non-zero. Two columns at three-quarter height: a 600 px width gives cells 300 px
            // wide and 225 px high.
            photo.post(new Runnable() {
                @Override
                public void run() {
                    int dispayWith = photo.getMeasuredWidth() / 2;
                    int i = (int) (dispayWith * 0.75F);
                    for (int j = 0; j < data.getImageUris().size(); j++) {
                    }
                }

            });
        } else if (data.getImageUris().size() == 4) {//如果图片有四张
            photo.setVisibility(View.VISIBLE);
            photo.removeAllViews();
            // Four images use the same two-column sizing as the two-image case.
            photo.post(new Runnable() {
                @Override
                public void run() {
                    int dispayWith = photo.getMeasuredWidth() / 2;
                    int i = (int) (dispayWith * 0.75F);
                    for (int j = 0; j < data.getImageUris().size(); j++) {
                    }
                }
            });
        } else {
            photo.setVisibility(View.VISIBLE);
            photo.removeAllViews();
            photo.post(new Runnable() {
                @Override
                public void run() {

                    // Three images, or more than four, use three columns: a 600 px width gives
                    // cells 200 px wide.
                    int dispayWith = photo.getMeasuredWidth() / 3;
                    for (int j = 0; j < data.getImageUris().size(); j++) {
                    }
                }
            });
        }
        // The container is hidden only when both the text and the single image URI are empty.
        // Otherwise the text view shows only when the text is non-empty.
        if (DvStrUtil.isEmpty(data.getContent()) && DvStrUtil.isEmpty(data.getImageUri())) {
            content.setVisibility(View.GONE);
        } else {
            if (!DvStrUtil.isEmpty(data.getContent())) {
                contentView.setVisibility(View.VISIBLE);
                Utils.setText(contentView, data.getContent());
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
    }

    //创建动态item
    public View creatDynamicView(Context context, final QuestionsDynamicBean.JsonBean.DynamicsBean data) {

        // Inflated with no parent. Builds one post row and delegates the shared filling to
        // setData.
        View view = View.inflate(context, R.layout.adapter_dynamic_item, null);
        DvRoundedImageView userHeadDvRounde = (DvRoundedImageView) view.findViewById(R.id.image_user_head);
        TextView dynamicItemName = (TextView) view.findViewById(R.id.text_dynamic_item_name);
        TextView dynamicSendTime = (TextView) view.findViewById(R.id.text_dynamic_item_send_time);
        LinearLayout user_top = (LinearLayout) view.findViewById(R.id.layout_user_top);

        TextView dynamicItemContent = (TextView) view.findViewById(R.id.text_dynamic_item_content);
        TextView text_dynamic_title = (TextView) view.findViewById(R.id.text_dynamic_title);
        // 位置
        TextView text_dynamic_address = (TextView) view
                .findViewById(R.id.text_dynamic_address);
        LinearLayout linear_dynamic_address = (LinearLayout) view
                .findViewById(R.id.linear_dynamic_address);
        FlowLayout linear_add_pic = (FlowLayout) view
                .findViewById(R.id.linear_add_pic);
        text_dynamic_title.setText(data.getUserTitle());
        // The address row shows only for a non-empty address.
        if (!TextUtils.isEmpty(data.getAddress())) {
            linear_dynamic_address.setVisibility(View.VISIBLE);
            text_dynamic_address.setText(data.getAddress());
        } else {
            linear_dynamic_address.setVisibility(View.GONE);
        }
        // Passes layout_user_top as the container that setData hides when both the content and the
        // image URI are empty.
        setData(context, data, user_top, userHeadDvRounde, dynamicItemName, dynamicSendTime, dynamicItemContent, linear_add_pic);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row opens the details for this entry's id with no forwarded content.
                DynamicDetailsNewActivity.start(FinishQuestionsActivity.this, data.getId(), false,null);

            }
        });
        return view;
    }
}
