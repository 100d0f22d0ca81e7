/*
 * Builds an emoji keyboard for a ViewPager and wires its keys to an EditText. The constructor
 * splits the code-point table into pages of PER_PAGE characters, adds a delete key to each page
 * and hands the pages to PageAdapter. PageAdapter makes one seven-column GridView per page, and
 * KeyAdapter shows each key as a large centred TextView. A tap goes through onKey, which either
 * edits the text at the selection or sends a delete key press. The Activity and EditText are held
 * for the pager's life, one to build views and the other to apply edits.
 */
package com.bratavia.ui.common;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the chat screen's emoji pager: pages of 20 emoji plus a delete key. Tapping an emoji
 * inserts it at the cursor of the input field; the delete key removes the character before the
 * cursor.
 */
public class ExpressionPager {

    private static final int COLUMNS = 7;
    /**
     * Three rows of seven cells, less one cell for the delete key, gives 20 emoji per page.
     */
    private static final int PER_PAGE = COLUMNS * 3 - 1;
    private static final String DELETE = "\u232B";
    /**
     * These are Unicode code points above 0xFFFF, so Character.toChars turns each into a surrogate
     * pair. The 60 entries fill exactly three pages.
     */
    private static final int[] EMOJI = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60E, 0x1F60D, 0x1F618, 0x1F617, 0x1F619, 0x1F61A, 0x1F642, 0x1F917, 0x1F914, 0x1F610,
            0x1F611, 0x1F636, 0x1F644, 0x1F60F, 0x1F623, 0x1F625, 0x1F62E, 0x1F910, 0x1F62F, 0x1F62A,
            0x1F62B, 0x1F634, 0x1F60C, 0x1F61B, 0x1F61C, 0x1F61D, 0x1F612, 0x1F613, 0x1F614, 0x1F615,
            0x1F643, 0x1F632, 0x1F61E, 0x1F61F, 0x1F624, 0x1F622, 0x1F62D, 0x1F626, 0x1F627, 0x1F628,
            0x1F629, 0x1F62C, 0x1F630, 0x1F631, 0x1F633, 0x1F635, 0x1F621, 0x1F620, 0x1F44D, 0x1F44E};

    private final Activity activity;
    private final EditText editText;

    public ExpressionPager(ViewPager viewPager, Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        List<List<String>> pages = new ArrayList<>();
        // Steps through the table one page at a time: with 60 entries start takes 0, 20 and 40.
        // Math.min shortens the last page if the length is not a multiple of 20.
        for (int start = 0; start < EMOJI.length; start += PER_PAGE) {
            List<String> page = new ArrayList<>();
            for (int i = start; i < Math.min(start + PER_PAGE, EMOJI.length); i++) {
                page.add(new String(Character.toChars(EMOJI[i])));
            }
            // Delete is always the last key of a page, so on a full page it lands in the last cell
            // of the third row.
            page.add(DELETE);
            pages.add(page);
        }
        viewPager.setAdapter(new PageAdapter(pages));
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            // A down and up pair of KEYCODE_DEL is sent as one full press, so the field's own key
            // handling removes the character before the cursor.
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } else {
            Editable text = editText.getText();
            // The selection getters can return -1 when there is no selection, so both are clamped
            // to 0. Min and max order them because a selection can run backwards. replace swaps
            // any selected text for the emoji, or inserts it at the cursor when start equals end.
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    private class PageAdapter extends PagerAdapter {
        private final List<List<String>> pages;

        PageAdapter(List<List<String>> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final List<String> keys = pages.get(position);
            GridView grid = new GridView(activity);
            grid.setNumColumns(COLUMNS);
            grid.setGravity(Gravity.CENTER);
            grid.setAdapter(new KeyAdapter(keys));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    onKey(keys.get(index));
                }
            });
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class KeyAdapter extends BaseAdapter {
        private final List<String> keys;

        KeyAdapter(List<String> keys) {
            this.keys = keys;
        }

        @Override
        public int getCount() {
            return keys.size();
        }

        @Override
        public String getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView key = (TextView) convertView;
            if (key == null) {
                key = new TextView(activity);
                key.setGravity(Gravity.CENTER);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                int pad = (int) (6 * activity.getResources().getDisplayMetrics().density);
                key.setPadding(0, pad, 0, pad);
            }
            key.setText(keys.get(position));
            return key;
        }
    }
}
