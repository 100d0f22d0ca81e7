/*
 * Main screen: four tabs (study, circles, discover, me) under one toolbar. Each tab's fragment is made
 * once and shown or hidden, so its state stays while another tab is open. The circle tab shows a badge
 * with the unread chat messages and notifications, kept up to date from the RxBus tag
 * "MESSAGE_UNREAD_NUMBER_CHANGE".
 */
package com.bratavia.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.MainPageNumber;
import com.bratavia.modle.db.DB;
import com.bratavia.modle.db.NotifyEntity;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.main.fragment.FieldFragment;
import com.bratavia.ui.main.fragment.FindNewFragment;
import com.bratavia.ui.main.fragment.MeFragment;
import com.bratavia.ui.main.fragment.StudyFragment;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAB = "TAB";
    public static final int TAB_STUDY = 1;
    private static final String[] TITLES = {"学习", "圈层", "发现", "我的"};

    private TextView[] tabs;
    private TextView fieldNumber;
    private final Fragment[] fragments = new Fragment[4];
    private int current = -1;
    private int chatUnread;
    private Observable<MainPageNumber> numberRegister;

    public static void start(Context context) {
        start(context, TAB_STUDY);
    }

    public static void start(Context context, int tab) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra(TAB, tab);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeAsUpClose();
        tabs = new TextView[]{(TextView) findViewById(R.id.main_tab_study), (TextView) findViewById(R.id.main_tab_field),
                (TextView) findViewById(R.id.main_tab_find), (TextView) findViewById(R.id.main_tab_me)};
        fieldNumber = (TextView) findViewById(R.id.main_tab_field_num);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        numberRegister = RxBus.get().register("MESSAGE_UNREAD_NUMBER_CHANGE");
        numberRegister.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MainPageNumber>() {
            @Override
            public void call(MainPageNumber number) {
                if (number.getType() == 1) {
                    chatUnread = number.getNum();
                }
                showNumber();
            }
        });
        selectTab(getIntent().getIntExtra(TAB, TAB_STUDY));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent.getIntExtra(TAB, TAB_STUDY));
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister("MESSAGE_UNREAD_NUMBER_CHANGE", numberRegister);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i + 1);
            }
        }
    }

    private void selectTab(int tab) {
        int index = tab - 1;
        if (index < 0 || index >= tabs.length || index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        tabs[index].setSelected(true);
        current = index;
        setActivityTitle(TITLES[index]);
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return StudyFragment.newInstance(new Bundle());
            case 1:
                return FieldFragment.newInstance(new Bundle());
            case 2:
                return FindNewFragment.newInstance(new Bundle());
            default:
                return MeFragment.newInstance(new Bundle());
        }
    }

    /** Unread chat messages plus the unread notifications stored by kind. */
    private void showNumber() {
        int number = chatUnread;
        ArrayList<NotifyEntity> notifies = DB.getInstance().query(NotifyEntity.class);
        if (notifies != null) {
            for (NotifyEntity notify : notifies) {
                number = number + notify.getCount();
            }
        }
        fieldNumber.setText(number > 99 ? "99+" : String.valueOf(number));
        fieldNumber.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }
}
