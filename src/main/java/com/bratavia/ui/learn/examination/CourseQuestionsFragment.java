/*
 * Shows one exam question and its answer options inside CourseCompletionExamActivity, either for
 * answering or for reviewing results, as chosen by the JUMP_TYPE argument. newInstance packs the
 * question id and the mode into the arguments. init looks the question up in the host activity,
 * fills the question text, builds one option row per option and sets the finish button. In answer
 * mode a tapped row writes its letter onto the shared question object, and the finish button asks
 * the activity to upload.
 */
package com.bratavia.ui.learn.examination;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.entity.Exam;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.utils.Utils;
import com.dv.Widgets.ShareButton;

import java.util.ArrayList;
import java.util.List;


public class CourseQuestionsFragment extends BaseFragment {
    @Bind(R.id.text_exam_questions)  TextView textExamQuestions;
    @Bind(R.id.layout_answer_item_content)  LinearLayout layoutAnswerItemContent;
    @Bind(R.id.btn_answer_finish)  ShareButton btnAnswerFinish;

    private List<View> optionViews = new ArrayList<>(0);

    /**
     * True means answering and false means showing results; it decides how the rows behave and
     * whether checkAnswer does anything.
     */
    private   boolean PageType;//true 答题，false 回显结果
    private CourseCompletionExamActivity examActivity = null;
    private Exam.Questions questions;

    public static CourseQuestionsFragment newInstance(String questionId,boolean type) {
        Bundle args = new Bundle();
        args.putString("JUMP_ID",questionId);
        args.putBoolean("JUMP_TYPE",type);

        CourseQuestionsFragment fragment = new CourseQuestionsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void init() {
        // The cast assumes the host is CourseCompletionExamActivity; any other host throws
        // ClassCastException here.
        examActivity  =(CourseCompletionExamActivity)getActivity();

        // The question object comes from the activity, so answers written to it are what the
        // activity's checkAllAnser and uploadData see.
        questions = examActivity.getQuestById(getArguments().getString("JUMP_ID"));
        PageType = getArguments().getBoolean("JUMP_TYPE");

        if (questions!=null){
            Utils.setText(textExamQuestions,questions.getContent());
            createAllAnswer();
            checkAnswer();
        }


    }

    /**
     * In review mode the button keeps the visibility the layout gives it. In answer mode it shows
     * only once the activity reports every question answered, and it hides when the exam or its
     * question list is missing.
     */
    public void checkAnswer(){
        if (PageType) {
            if (examActivity!=null && examActivity.exam!=null  &&  examActivity.exam.getQuestions()!=null) {

                if (examActivity.checkAllAnser()) {
                    btnAnswerFinish.setVisibility(View.VISIBLE);
                } else {
                    btnAnswerFinish.setVisibility(View.GONE);
                }
            } else {
                btnAnswerFinish.setVisibility(View.GONE);
            }
        }
    }

    private void createAllAnswer(){
        for (int i=0;i<questions.getOptions().size();i++){
            View view =  CreateAnswerView(questions.getOptions().get(i),i);
            optionViews.add(view);
            layoutAnswerItemContent.addView(view);
        }

    }


    /**
     * Rechecks on return, because answers picked in other question fragments can have completed
     * the exam in the meantime.
     */
    @Override public void onResume() {
        super.onResume();
        checkAnswer();
    }

    /**
     * Maps an option position to its letter, e.g. 2 gives C; negative positions and positions
     * above 3 get an empty string.
     */
    private String getAnswer(int i){
        String index="";

        switch (i){
            case 0:
                index="A";
                break;
            case 1:
                index="B";
                break;
            case 2:
                index= "C";
                break;
            case 3:
                index= "D";
                break;
        }

        return index;
    }


    @Override protected int getLayoutId() {
        return R.layout.fragment_exam_questions;
    }


    @OnClick(R.id.btn_answer_finish)
    public void onClick() {
        if (examActivity!=null &&  examActivity.exam!=null &&  examActivity.exam.getQuestions()!=null) {
            // An incomplete exam only gets a toast asking the user to finish every question, and
            // nothing is uploaded.
            if (!examActivity.checkAllAnser()){
                Utils.showToast("请完成所有问题，再提交");
            }else {
                examActivity.uploadData();
            }
        }
    }

    /**
     * Resets every row to the unselected look before a new choice is marked, so only one option
     * appears chosen.
     */
    private void clearSelect (){

        for (View view :optionViews){
            ImageView mOptionsStatus =(ImageView) view.findViewById(R.id.image_options_status);

            mOptionsStatus.setImageDrawable(null);
            view.findViewById(R.id.layout_answer_item).setBackgroundResource(R.drawable.shape_exam_select);

        }

    }

    private View CreateAnswerView(final Exam.Questions.OptionsBean bean ,final int index){
           View view = getActivity().getLayoutInflater().inflate(R.layout.view_questions_answer,null);
            TextView mExamOptionsAnswer =(TextView) view.findViewById(R.id.text_exam_options_answer);
            final ImageView mOptionsStatus =(ImageView) view.findViewById(R.id.image_options_status);
            final FrameLayout mAnswerItem=(FrameLayout) view.findViewById(R.id.layout_answer_item);
            TextView mExamAnswerDetails=(TextView)view.findViewById(R.id.text_exam_answer_details);

            Utils.setText(mExamOptionsAnswer,getAnswer(index)+" " + bean.getContent());

            if (PageType){
                mExamAnswerDetails.setVisibility(View.GONE);

                // Restores a previous choice: the row whose letter equals the stored user result
                // starts out marked.
                if (getAnswer(index).equals(questions.getUserReuslt())){
                    mOptionsStatus.setImageResource(R.mipmap.icon_select_answer);
                    mAnswerItem.setBackgroundResource(R.drawable.shape_exam_answer_right);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        clearSelect();

                        // Stores the letter rather than the option text, so the stored value
                        // matches what getAnswer produces.
                        questions.setUserReuslt(getAnswer(index));

                        mOptionsStatus.setImageResource(R.mipmap.icon_select_answer);
                        mAnswerItem.setBackgroundResource(R.drawable.shape_exam_answer_right);

                        // Rechecking after each pick lets the finish button appear as soon as the
                        // last question is answered.
                        checkAnswer();
                    }
                });

            }else {
                mExamAnswerDetails.setVisibility(View.GONE);

                // In review, a right option that was chosen gets the correct icon, and a right
                // option that was not chosen gets the right-answer icon; both show the hint
                // beneath them. A wrong chosen option gets the wrong style, and wrong unchosen
                // options stay plain.
                if (bean.isRight() && bean.isPrevChoosed()){
                    answerStatus(mOptionsStatus,mAnswerItem,R.drawable.shape_exam_answer_right,R.mipmap.icon_correct_answer);

                    Utils.setText(mExamAnswerDetails,questions.getHint());
                    mExamAnswerDetails.setVisibility(View.VISIBLE);

                }
                if ( bean.isRight() && !bean.isPrevChoosed()){
                    answerStatus(mOptionsStatus,mAnswerItem,R.drawable.shape_exam_answer_right,R.mipmap.icon_exam_right_answer);

                    mExamAnswerDetails.setVisibility(View.VISIBLE);
                    Utils.setText(mExamAnswerDetails,questions.getHint());
                }

                if (!bean.isRight() && bean.isPrevChoosed()){
                    answerStatus(mOptionsStatus,mAnswerItem,R.drawable.shape_exam_answer_woring,R.mipmap.icon_wrong_answer);

                }
            }
         return view;
    }

    /**
     * The background is always set, but the icon is set only when iconID is nonzero, so passing 0
     * changes the background alone.
     */
    private void answerStatus(ImageView mOptionsStatus,FrameLayout frameLayout,@DrawableRes int resID,@DrawableRes int iconID){
        frameLayout.setBackgroundResource(resID);
        if (iconID!=0){
            mOptionsStatus.setImageDrawable(getDrawableRes(iconID));
        }
    }

}
