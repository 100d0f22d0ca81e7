/*
 * Holds a process-wide instance that onCreate sets before it initialises shared preferences, the
 * request library, the image loader and the chat helper. Chat connection changes are posted to the
 * RxBus as "IM_CONNECT_CHANGE". The public activities list is what loginOut finishes, after it has
 * cleared the user, chat, database and user-id state.
 */
package com.bratavia;

import android.app.Activity;
import android.app.Application;

import com.bratavia.context.Constants;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.ChatHelper;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.db.DB;
import com.bratavia.utils.SdCardTools;
import com.dv.Utils.DvSharedPreferences;
import com.dv.xdroid.XRequest;
import com.hyphenate.EMConnectionListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static MyApplication instance;

    public List<Activity> activities = new ArrayList<>();

    private String deviceUnique;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        deviceUnique = SdCardTools.getCustomDeviceId(this);
        DvSharedPreferences.init(this);

        XRequest.initXRequest(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        ChatHelper.getInstance(this).init(new EMConnectionListener() {
            @Override
            public void onConnected() {
                // Subscribers to "IM_CONNECT_CHANGE" can tell the two cases apart only by the
                // value: 0 comes from onConnected, and the SDK's error code comes from
                // onDisconnected.
                RxBus.get().post("IM_CONNECT_CHANGE", 0);
            }

            @Override
            public void onDisconnected(int error) {
                RxBus.get().post("IM_CONNECT_CHANGE", error);
            }
        });
    }

    public String getDeviceUnique() {
        return deviceUnique;
    }

    /**
     * 退出登录：清除用户数据、退出聊天、关闭数据库引用并结束所有页面
     */
    public void loginOut() {
        UserMode.getInstance().removeUserData();
        UserMode.getInstance().setInstanceNull();
        ChatHelper.getInstance(this).logout();
        DB.instance = null;
        Constants.USER_ID = 0;
        // Loops over a copy so that a change to the shared activities list while activities finish
        // cannot disturb the loop; the list itself is not cleared here.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
