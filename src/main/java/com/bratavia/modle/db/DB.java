/*
 * Lazily opens one shared LiteOrm database named after the logged-in user's IM user. A class lock
 * ensures that concurrent first calls create it only once.
 */
package com.bratavia.modle.db;

import com.bratavia.MyApplication;
import com.bratavia.applib.orm.LiteOrm;
import com.bratavia.applib.orm.db.DataBase;
import com.bratavia.injector.module.UserMode;

/**
 * 登录数据库
 */
public class DB {
    public static DataBase instance;

    private DB() {
    }

    public static DataBase  getInstance() {
        synchronized (DB.class) {
            if (instance == null) {
                // A user must be logged in at the first call. Nothing here resets instance, so the
                // database stays bound to the first user.
                instance = LiteOrm.newSingleInstance(MyApplication.getInstance(), UserMode.getInstance().getUser().getImUser());
            }
            return instance;
        }

    }
}
