/*
 * Hosts MeGroupFragment in a plain activity. start() launches it with an explicit intent, and
 * onCreate sets the title and, unless one was restored from saved state, adds a new fragment,
 * built from an empty Bundle, into the think_fragment container.
 */
package com.bratavia.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.main.MeGroupFragment;

public class MeGroupActivity extends BaseActivity {

	public static void start(Context context) {
		Intent starter = new Intent(context, MeGroupActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected int getLayoutId() {
		// The fragment is added into think_fragment, so this shared layout must provide a view
		// with that id.
		return R.layout.activity_for_fragment;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		setActivityTitle("我的圈层");
		if (savedInstanceState != null) return;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.think_fragment, MeGroupFragment.newInstance(new Bundle()));
		// The fragment is attached after commit returns, once the main thread runs the
		// transaction.
		transaction.commit();
	}
	
}
