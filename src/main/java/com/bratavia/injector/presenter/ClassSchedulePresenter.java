/*
 * Keeps one shared presenter that holds a reference to an IClassSchedule view and does nothing
 * else.
 */
package com.bratavia.injector.presenter;

import com.bratavia.injector.components.IClassSchedule;

public class ClassSchedulePresenter {
    private static volatile ClassSchedulePresenter instance;
    private IClassSchedule iClassSchedule=null;


    public ClassSchedulePresenter(IClassSchedule iClassSchedule) {
        this.iClassSchedule=iClassSchedule;
    }

    public static ClassSchedulePresenter getInstance(IClassSchedule iClassSchedule) {
        if (instance == null) {
            synchronized (ClassSchedulePresenter.class) {
                if (instance == null) {
                    instance = new ClassSchedulePresenter(iClassSchedule);
                }
            }
        }
        // Runs on every call, including the first, so each new caller's view replaces the one
        // stored before.
        instance.iClassSchedule = iClassSchedule;
        return instance;
    }

}
