/*
 * Builds year-then-month picker data: one entry per year from startTime up to but not including
 * endTime, each holding months 1 to 12, followed by a "至今" entry with an empty month list. For
 * (2015, 2017) that gives "2015年", "2016年" and "至今"; if startTime is not below endTime, only "至今"
 * is returned.
 */
package com.bratavia.utils;

import com.seldetix.pikerview.area.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class TimeSelectUtils {
    public static List<AreaBean> setSelectTime(int startTime, int endTime) {
        List<AreaBean> areaBeans = new ArrayList<>(0);
        for (int i = startTime; i < endTime; i++) {
            AreaBean areaBean = new AreaBean();
            areaBean.setName(i + "年");
            List<AreaBean> monthlist = new ArrayList<>(0);
            for (int j = 1; j < 13; j++) {
                AreaBean a = new AreaBean();
                a.setName(j + "月");
                monthlist.add(a);
            }
            areaBean.setSub(monthlist);
            areaBeans.add(areaBean);
        }
        AreaBean zhijin = new AreaBean();
        zhijin.setName("至今");
        List<AreaBean> zhijinmonth = new ArrayList<>(0);
        zhijin.setSub(zhijinmonth);
        areaBeans.add(zhijin);
        return areaBeans;
    }
}
