/*
 * Row holder for a filter list of LearnDetails items, where each row shows a name in a checkable
 * box and one row carries the selection. showData first resets the row through init. It then
 * checks the row when its position equals the activity's stored index for the item's type (0, 2 or
 * 3). A click reports position and type to the CourseItemCheck callback, then moves the selection
 * marker: the box in the ListView that carries the tag is unchecked and untagged, and the clicked
 * box is checked and tagged.
 */
package com.bratavia.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.LearningGoal;
import com.bratavia.ui.find.courseAndActivity.CoursesOrActivityListActivity;
import com.dv.List.ViewHolderBase;
import com.dv.Utils.DvViewUtil;

public class AdapterFeaturedCourses extends ViewHolderBase<LearningGoal.JsonBean.LearnDetails> {
    @Bind(R.id.text_course_name)
    CheckBox textCourseName;
    @Bind(R.id.image_course_difficulty)
    ImageView imageCourseDifficulty;
    @Bind(R.id.text_course_number)
    TextView textCourseNumber;
    private CourseItemCheck itemCheck;
    private CoursesOrActivityListActivity context;
    private ListView listView;
    /**
     * Tag value that marks the checked box. findViewWithTag returns the first view carrying it, so
     * the click handler unchecks one earlier row at most.
     */
    private String Text_Click = "itemClick";
    public AdapterFeaturedCourses(CourseItemCheck itemCheck,CoursesOrActivityListActivity context,ListView listView) {
        this.itemCheck =itemCheck;
        this.context = context;
        this.listView = listView;
    }

    public interface CourseItemCheck{
         void CourseItemChecked(int position,int type);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflated without a parent, so the row's size is set explicitly below: full width and
        // 45dp high.
        View view = layoutInflater.inflate(R.layout.adapter_recommend_item, null);
        ButterKnife.bind(this, view);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                (int) DvViewUtil.dp2px(45));
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void showData(int position, LearningGoal.JsonBean.LearnDetails itemData) {
        init(itemData);
        textCourseName.setText(itemData.getName());
        // Each handled type reads its own selection index from the activity. Other types leave the
        // row unchecked, as init left it.
        switch (itemData.getType()){
            case 0:
                setTextCheck(position,context.targetItem);
                break;
            case 2:
                // In type 2, the row whose name equals this literal hides the difficulty image,
                // which init has already hidden.
                if(TextUtils.equals(itemData.getName(),"全部")){
                    imageCourseDifficulty.setVisibility(View.GONE);
                }
                setTextCheck(position,context.difficultyItem);
                break;
            case 3:
                setTextCheck(position,context.sortItem);
                break;
        }
        // The checked-change listener is cleared, so toggling the box fires nothing; selection
        // goes through the click listener instead.
        textCourseName.setOnCheckedChangeListener(null);
        textCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and itemData are captured from this showData call. Rebinding the holder
                // sets a new listener in place of this one.
                itemCheck.CourseItemChecked(position,itemData.getType());
                CheckBox textView = (CheckBox) listView.findViewWithTag(Text_Click);
                if(textView!=null){
                    textView.setTag("");
                    textView.setChecked(false);
                }
                ((CheckBox)v).setChecked(true);
                v.setTag(Text_Click);
            }
        });
    }

    /**
     * Checks and tags the row only on a match and never unchecks it, because init has already
     * reset both the box and the tag.
     */
    private void setTextCheck(int position,int targetItem) {
        if (targetItem==position) {
            textCourseName.setChecked(true);
            textCourseName.setTag(Text_Click);
        }
    }

    @SuppressLint("DefaultLocale")
    private void init(LearningGoal.JsonBean.LearnDetails itemData) {
        textCourseName.setChecked(false);
        textCourseName.setTag("");
       // All three handled types hide both the count text and the difficulty image. Any other type
       // keeps whatever visibility was last set on them.
       switch (itemData.getType()){
           case 0:
               textCourseNumber.setVisibility(View.GONE);
               imageCourseDifficulty.setVisibility(View.GONE);
               break;
           case 2:
               textCourseNumber.setVisibility(View.GONE);
               imageCourseDifficulty.setVisibility(View.GONE);
               break;
           case 3:
               textCourseNumber.setVisibility(View.GONE);
               imageCourseDifficulty.setVisibility(View.GONE);
               break;
       }
    }

}
