/*
 * Search screen with a clearable text box, a list and a finish button that closes the screen.
 * onCreate binds the views, hides the action bar and listens for keyboard editor actions. Pressing
 * the keyboard's search action shows a toast, and nothing here fills the list.
 */
package com.bratavia.ui.field;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Utils;
import com.dv.Widgets.DvClearEditText;

public class SearchChatListActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @Bind(R.id.btn_search_finish) Button mBtnSearchFinish;
    @Bind(R.id.edit_search_content) DvClearEditText mEditSearchContent;
    @Bind(R.id.view_public_list) ListView mViewPublicList;

    /**
     * Needs only a context; no extras are passed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SearchChatListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_chat_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before addListener, which uses mEditSearchContent.
        ButterKnife.bind(this);
        hideActionBar();
        addListener();
    }

    private void addListener() {
        mEditSearchContent.setOnEditorActionListener(this);
    }

    @OnClick(R.id.btn_search_finish)
    public void onClick() {
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH ) {
            Utils.showToast("search");
        }
        // Returning false leaves the event unconsumed, so the keyboard's default handling of the
        // action still runs.
        return false;
    }
}
