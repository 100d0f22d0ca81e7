/*
 * Hosts MeClassMateFragment in a plain activity. start() launches it with an explicit intent, and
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
import com.bratavia.ui.main.MeClassMateFragment;

public class MeClassMateActivity extends BaseActivity {

	public static void start(Context context) {
		Intent starter = new Intent(context, MeClassMateActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected int getLayoutId() {
		// The layout must contain a view with id think_fragment, because onCreate adds the
		// fragment into that container.
		return R.layout.activity_for_fragment;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		setActivityTitle("我的同学");
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (savedInstanceState == null) {
			transaction.add(R.id.think_fragment, MeClassMateFragment.newInstance(new Bundle()));
		}
		// commit() only schedules the transaction, so the fragment is attached when the main
		// thread next runs it, not when commit returns.
		transaction.commit();
	}
	
}
