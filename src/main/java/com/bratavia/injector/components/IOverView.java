/*
 * Receiver for learning overview data: one all-time summary, lists of weekly, monthly and daily
 * totals, and video overview data, each through its own method.
 */
package com.bratavia.injector.components;

import com.bratavia.entity.OverViewTop;
import com.bratavia.entity.OverViewVideo;

import java.util.ArrayList;

public interface IOverView {

    void overviewAll(OverViewTop.OverViewAll overViewAll);

    void overviewWeek(ArrayList<OverViewTop.OverViewWeek> overViewWeeks);

    void overviewMonth(ArrayList<OverViewTop.OverViewMonth> overViewMonths);

    void overviewDays(ArrayList<OverViewTop.OverViewDay> overViewDays);

    void overviewVideos(OverViewVideo overViewVideos);

}
