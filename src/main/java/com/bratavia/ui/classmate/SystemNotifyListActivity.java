/*
 * Opens the system notice screen: it clears the stored unread counter for record 10, broadcasts a
 * zero count on the bus, and then shows an in-development toast.
 */
package com.bratavia.ui.classmate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.MainPageNumber;
import com.bratavia.modle.db.DB;
import com.bratavia.modle.db.NotifyEntity;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Utils;

public class SystemNotifyListActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("系统");
        // Only an existing record is reset and announced; without one, the screen just shows the
        // toast.
        NotifyEntity notifyEntity = DB.getInstance().queryById(10L, NotifyEntity.class);
        if (notifyEntity != null) {
            notifyEntity.setCount(0);
            DB.getInstance().save(notifyEntity);
            MainPageNumber mainPageNumber = new MainPageNumber();
            mainPageNumber.setNum(0);
            mainPageNumber.setType(2);
            RxBus.get().post("MESSAGE_UNREAD_NUMBER_CHANGE", mainPageNumber);
        }
        Utils.showToast("功能开发中....");
    }

    @Override
    protected int getLayoutId() {
        // Reuses the reply list's layout, although this activity binds no list and fills nothing
        // into it.
        return R.layout.activity_notify_list;
    }

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, SystemNotifyListActivity.class);
        activity.startActivity(starter);
    }
}
