/*
 * Builds contact rows entirely in code and fills them from a list of ClassMate.UsersBean. getView
 * asks getSectionForPosition for the row's letter code and getPositionForSection for the first row
 * with that code; the letter header shows only when the two positions match. Each row is built
 * once in createRow, its views are kept in a Holder stored as the view tag, and the row is reused
 * on recycling. All sizes go through dp, which scales them by screen density.
 */
package com.bratavia.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.entity.ClassMate;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.Image;
import com.bratavia.widgets.CirImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Classmates sorted under letter headings (A-Z). The first row of each letter shows the letter
 * bar above it, except the "荐" (recommended) group. The swipeable part of a row has the id
 * R.id.ry_msg_list.
 */
public class FindListAdapter extends BaseAdapter {

    /**
     * The activity creates every view and supplies the screen density that dp uses.
     */
    private final Activity activity;
    /**
     * Filled by callers through getList. It should be sorted so that each letter's rows are
     * contiguous, because only the first row of a letter shows a header and a later run of the
     * same letter gets none.
     */
    private final List<ClassMate.UsersBean> list = new ArrayList<>();

    public FindListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the live list; callers must call notifyDataSetChanged after changing it.
     */
    public List<ClassMate.UsersBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ClassMate.UsersBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The upper-case first letter of the row's group, or -1 when the row has none.
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the upper-cased first letter; for example, b gives 'B', which
        // is 66. Only the first character counts, so Ab and A share a section.
        String letter = list.get(position).getFirstLetter();
        if (TextUtils.isEmpty(letter)) {
            return -1;
        }
        return letter.toUpperCase().charAt(0);
    }

    /**
     * The first row whose group letter is the given one, or -1.
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top. Rows with an empty letter are skipped, and since no char
        // equals -1, a section of -1 always returns -1.
        for (int i = 0; i < list.size(); i++) {
            String letter = list.get(i).getFirstLetter();
            if (TextUtils.isEmpty(letter)) {
                continue;
            }
            if (letter.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = createRow(holder);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ClassMate.UsersBean item = list.get(position);
        String letter = item.getFirstLetter();
        // Trace for letters 荐, A, A, B: row 0 is 荐 and is excluded outright. Row 1 gives 65, and
        // the first A is row 1, so it shows A. Row 2 also maps to row 1, so its header is hidden.
        // Row 3 shows B. The isEmpty check runs first, so -1 never reaches getPositionForSection
        // here.
        if (!TextUtils.isEmpty(letter) && !TextUtils.equals(letter, "荐")
                && position == getPositionForSection(getSectionForPosition(position))) {
            holder.alpha.setVisibility(View.VISIBLE);
            holder.alpha.setText(letter);
        } else {
            // The header is set both ways on every bind because a recycled row may have shown it
            // before.
            holder.alpha.setVisibility(View.GONE);
        }
        // The avatar value is appended to a fixed image base address before loading.
        Image.show("http://api.example/images/" + item.getAvatar(), holder.avatar);
        holder.name.setText(item.getName());
        VipTagUtil.setTag(holder.vip, item.getType());
        // String concatenation turns a null company or title into the text null.
        holder.job.setText(item.getCompany() + "  " + item.getTitle());
        // The same-friends value is followed by a fixed Chinese suffix.
        holder.sameFriends.setText(item.getSameFriends() + "位共同好友");
        return convertView;
    }

    private View createRow(Holder holder) {
        // The vertical root holds a 20 dp letter header on top and the content row below it.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        holder.alpha = new TextView(activity);
        holder.alpha.setGravity(Gravity.CENTER_VERTICAL);
        holder.alpha.setPadding(dp(15), 0, dp(15), 0);
        holder.alpha.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.alpha.setTextColor(Color.GRAY);
        holder.alpha.setBackgroundColor(Color.argb(255, 241, 241, 241));
        // The header height is fixed at 20 dp; getView only toggles its visibility and text.
        root.addView(holder.alpha, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(20)));

        LinearLayout content = new LinearLayout(activity);
        content.setId(R.id.ry_msg_list);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(dp(15), dp(10), dp(15), dp(10));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        holder.avatar = new CirImageView(activity);
        holder.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The avatar is a 44 dp square, center-cropped to fill it.
        content.addView(holder.avatar, new LinearLayout.LayoutParams(dp(44), dp(44)));

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 makes the text column take all the width left after the avatar and
        // its 10 dp margin.
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textsParams.leftMargin = dp(10);
        content.addView(texts, textsParams);

        LinearLayout nameLine = new LinearLayout(activity);
        nameLine.setOrientation(LinearLayout.HORIZONTAL);
        nameLine.setGravity(Gravity.CENTER_VERTICAL);
        texts.addView(nameLine);
        holder.name = new TextView(activity);
        holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        holder.name.setTextColor(Color.BLACK);
        holder.name.setSingleLine(true);
        nameLine.addView(holder.name);
        // vip sits right of the name, 5 dp apart; getView sets it per item through VipTagUtil
        // using the item's type.
        holder.vip = new ImageView(activity);
        LinearLayout.LayoutParams vipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        vipParams.leftMargin = dp(5);
        nameLine.addView(holder.vip, vipParams);

        holder.job = new TextView(activity);
        holder.job.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        holder.job.setTextColor(Color.GRAY);
        holder.job.setSingleLine(true);
        texts.addView(holder.job);

        holder.sameFriends = new TextView(activity);
        holder.sameFriends.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.sameFriends.setTextColor(Color.GRAY);
        texts.addView(holder.sameFriends);
        return root;
    }

    private int dp(float value) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel. At density 1.5, 15
        // dp is 22.5 + 0.5 = 23 px; at density 2 it is 30.5, cut to 30.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Holds the views created in createRow so getView can bind them without looking them up again.
     */
    private static class Holder {
        TextView alpha;
        ImageView avatar;
        TextView name;
        ImageView vip;
        TextView job;
        TextView sameFriends;
    }
}
