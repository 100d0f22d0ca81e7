/*
 * Keeps the signed-in user's profile and token in shared preferences through DvSharedPreferences,
 * storing the profile as Gson JSON. setUserData stores both, and getUser parses the stored JSON
 * again on each call. getToken caches the token in a field and reloads it from preferences
 * whenever that field is null or empty. removeUserData clears the profile, the token and the
 * stored password.
 */
package com.bratavia.injector.module;

import android.content.Context;

import com.bratavia.MyApplication;
import com.bratavia.entity.User;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvSharedPreferences;
import com.dv.Utils.DvStrUtil;

/**
 * 用户账户
 */

public class UserMode {
    private static UserMode instance;
    /**
     * In-memory copy of the token, refilled lazily by getToken.
     */
    private String userToken;

    public UserMode(Context context) {
        DvSharedPreferences.init(context);
    }

    /**
     * Builds the instance on first use with the application context, which also initializes the
     * preferences wrapper; after setInstanceNull the next call builds a new one.
     */
    public static UserMode getInstance() {
        if (instance == null) {
            synchronized (UserMode.class) {
                instance = new UserMode(MyApplication.getInstance());
            }
        }
        return instance;
    }

    public void setUserData(User.UserBean userBean) {
        setUser(DvGsonUtil.getInstance().getGson().toJson(userBean));
        // The token stored is the bean's getVbossUser value.
        setUserToken(userBean.getVbossUser());
    }

    private void setUser(String user) {
        DvSharedPreferences.setString("com.vboss.modle.mode", user);
    }

    public User.UserBean getUser() {
        return DvGsonUtil.getInstance().getEntity(User.UserBean.class, DvStrUtil.parseEmpty(DvSharedPreferences
                .getString("com.vboss.modle.mode", "")));
    }

    public void setUserToken(String userToken) {
        DvSharedPreferences.setString("com.vboss.modle.mode.token", userToken);
        this.userToken = userToken;
    }

    public String getToken() {
        // After removeUserData sets this field to null, the next call reads the emptied preference
        // and returns "".
        if (userToken == null || DvStrUtil.isEmpty(userToken)) {
            userToken = DvSharedPreferences.getString("com.vboss.modle.mode.token", "");
        }
        return userToken;
    }

    public void removeUserData() {
        DvSharedPreferences.setString("com.vboss.modle.mode", "");
        DvSharedPreferences.setString("com.vboss.modle.mode.token", "");
        // The password entry is removed outright, while the other two keys are overwritten with
        // empty strings.
        DvSharedPreferences.remove("passwd");
        userToken = null;
    }

    public void setInstanceNull() {
        instance = null;
    }
}
