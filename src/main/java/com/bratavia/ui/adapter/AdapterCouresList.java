/*
 * Row holder for a ListView of LearnDetail filter options, each shown as a checkable CheckBox.
 * createView inflates a row and binds its views. showData resets the row through init, then checks
 * it when its position matches the index RecommendCourseActivity keeps for that item's type:
 * targetItem for 0, difficultyItem for 2, sortItem for 3. Within the ListView, the checked row
 * carries the tag "itemClick". A click clears the old tagged row, then checks and tags the clicked
 * one, and reports the position and type to CourseItemCheck.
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
import com.bratavia.modle.LearnDetail;
import com.bratavia.ui.learn.recommendcourse.RecommendCourseActivity;
import com.dv.List.ViewHolderBase;
import com.dv.Utils.DvViewUtil;

public class AdapterCouresList extends ViewHolderBase<LearnDetail> {

    @Bind(R.id.text_course_name)
    CheckBox textCourseName;
    @Bind(R.id.image_course_difficulty)
    ImageView imageCourseDifficulty;
    @Bind(R.id.text_course_number)
    TextView textCourseNumber;

    /**
     * 点击事件回掉
     */
    public interface CourseItemCheck{
        void CourseItemChecked(int position,int Type);
    }

    /**
     * Receives the position and type of each clicked row.
     */
    private CourseItemCheck itemCheck;
    private RecommendCourseActivity context;
    private ListView listView;
    /**
     * Tag that marks the currently checked row, so a click can find that row with findViewWithTag
     * on listView.
     */
    private String Text_Click = "itemClick";

    public AdapterCouresList(CourseItemCheck itemCheck, RecommendCourseActivity context,ListView listView) {
        this.itemCheck = itemCheck;
        this.context = context;
        this.listView = listView;
    }

    /**
     * Checks and tags the row only when position equals targetItem; otherwise the row keeps the
     * unchecked state that init set.
     */
    private void setTextCheck(int position,int targetItem){
        if (targetItem == position){
            textCourseName.setChecked(true);
            textCourseName.setTag(Text_Click);
        }
    }

    @SuppressLint("DefaultLocale")
    private void init(LearnDetail itemData){
        textCourseName.setChecked(false);
        textCourseName.setTag("");
        switch (itemData.getType()){
            case 0:
                textCourseNumber.setVisibility(View.VISIBLE);
                imageCourseDifficulty.setVisibility(View.GONE);
                textCourseNumber.setText(itemData.getCourseCount());
                break;
            case 2: //难度
                textCourseNumber.setVisibility(View.GONE);
                imageCourseDifficulty.setVisibility(View.VISIBLE);
                imageCourseDifficulty.setImageLevel(itemData.getShowOrder());
                break;
            case 3:
                textCourseNumber.setVisibility(View.GONE);
                imageCourseDifficulty.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup parent) {
        // The row is inflated without a parent, so its layout params are set by hand: full width
        // and 45 dp high.
        View view = layoutInflater.inflate(R.layout.adapter_recommend_item,null);
        ButterKnife.bind(this, view);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,(int) DvViewUtil.dp2px(45));
        view.setLayoutParams(params);
        return view;
    }
    @Override
    public void showData(final int position, final LearnDetail itemData) {
        init(itemData);
        textCourseName.setText(itemData.getName());
        switch (itemData.getType()){
            case 0:
                setTextCheck(position,context.targetItem);
                break;
            case 2: //难度
                // In the difficulty list, the "全部" option shows no difficulty image, even though
                // init just made it visible.
                if (TextUtils.equals(itemData.getName(), "全部"))
                    imageCourseDifficulty.setVisibility(View.GONE);
                setTextCheck(position,context.difficultyItem);
                break;
            case 3:
                setTextCheck(position,context.sortItem);
                break;
            default:
                break;
        }

        // Removes any checked-change listener, so only the click listener below reacts to taps on
        // this row.
        textCourseName.setOnCheckedChangeListener(null);
        textCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the old tagged row is looked up, so the listener is
                // told about the new position while the previous row is still checked.
                itemCheck.CourseItemChecked(position, itemData.getType());
                CheckBox textView = (CheckBox) listView.findViewWithTag(Text_Click);
                if (textView != null){
                    textView.setTag("");
                    textView.setChecked(false);
                }
                ((CheckBox)v).setChecked(true);
                v.setTag(Text_Click);
            }
        });
    }
}
