/*
 * Sends POST requests for the message home-page overview and hands the parsed JSON responses to an
 * IOverView view. Each public getter builds RequestParams and calls requestData, which posts
 * through HttpProcess.doPost with a tag constant. HttpProcess passes that tag back on completion,
 * and onDone switches on it to choose which entity to parse and which view method to call. One
 * shared instance comes from getInstance, which rebinds the view on every call, so responses reach
 * whichever view was bound last. The failure and cache callbacks do nothing.
 */
package com.bratavia.injector.presenter;

import com.bratavia.context.Constants;
import com.bratavia.entity.OverViewTop;
import com.bratavia.entity.OverViewVideo;
import com.bratavia.injector.components.IOverView;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class OverViewPresenter implements SimpHttpListener<JSONObject> {

    /**
     * Tag for the request to "overview/", which is sent with no page parameters.
     */
    public static final String OVERVIEW = "overview";
    //消息首页概览
    private static volatile OverViewPresenter inst = null;//单例
    /**
     * Replaced on every getInstance call; onDone always reports to the current value.
     */
    private IOverView iOverView = null;
    /**
     * Each tag is also a case label in onDone, so every value must stay a distinct compile-time
     * constant. The four *_VIDEO tags all go to overviewVideos.
     */
    private static final String OVERVIEW_DAYS = "overview_days";
    public static final String OVERVIEW_WEEKS = "overview_weeks";
    public static final String OVERVIEW_MONTHS = "overview_months";
    private static final String OVERVIEW_DAYS_VIDEO = "overview_days_video";
    public static final String OVERVIEW_WEEKS_VIDEO = "overview_weeks_video";
    public static final String OVERVIEW_MONTHS_VIDEO = "overview_months_video";
    public static final String OVERVIEW_VIDEO = "overview_video";

    /**
     * Public, so callers can build a presenter outside the shared instance.
     */
    public OverViewPresenter(IOverView iOverView) {
        this.iOverView = iOverView;
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static OverViewPresenter getInstance(IOverView iOverView) {
        if (inst == null) {
            synchronized (OverViewPresenter.class) {
                if (inst == null) {
                    inst = new OverViewPresenter(iOverView);
                }
            }
        }
        // Runs even when the instance already exists, so the view passed here replaces the
        // previous one. The constructor argument only counts on the very first call.
        inst.iOverView = iOverView;
        return inst;
    }

    /**
     * URL is a relative path resolved by Constants.getUrl. HttpProcess also uses the tag as the
     * cache key, and the tag comes back in onDone.
     */
    protected void requestData(String TAG, RequestParams requestParams, String URL) {
        HttpProcess.doPost(requestParams, TAG, Constants.getUrl(URL), this);
    }

    public void getOverViewDay() {
        getOverView(OVERVIEW_DAYS, "overview/days");
    }

    /**
     * 日推送详情
     *
     * @param date 日期
     */
    public void getOverViewDayVideo(String date, int pageNo, int pageSize) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("date", date);
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", pageSize);
        requestData(OVERVIEW_DAYS_VIDEO, requestParams, "overview/days/video");
    }

    public void getOverViewWeek() {
        getOverView(OVERVIEW_WEEKS, "overview/weeks");
    }

    /**
     * 周推送详情
     */
    public void getOverViewWeekVideo(String startDate, String endDate, int pageNo, int pageSize) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("startDate", startDate);
        requestParams.put("endDate", endDate);
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", pageSize);
        requestData(OVERVIEW_WEEKS_VIDEO, requestParams, "overview/weeks/video");
    }

    public void getOverViewMonths() {
        getOverView(OVERVIEW_MONTHS, "overview/months");
    }

    /**
     * 月推送详情
     *
     * @param date 日期
     */
    public void getOverViewMonthVideo(String date, int pageNo, int pageSize) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("date", date);
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", pageSize);
        requestData(OVERVIEW_MONTHS_VIDEO, requestParams, "overview/months/video");
    }

    public void getOverView() {
        // HttpProcess replaces null params with an empty RequestParams, so only the standard
        // headers are sent.
        requestData(OVERVIEW, null, "overview/");
    }

    /**
     * 所有概览详情
     */
    public void getOverViewVideo(int pageNo, int pageSize) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", pageSize);
        requestData(OVERVIEW_VIDEO, requestParams, "overview/video");
    }

    /**
     * The parameter shadows the OVERVIEW constant. Example: getOverViewWeek posts tag
     * OVERVIEW_WEEKS to "overview/weeks" with pageNo 1 and pageSize 360, always the first page.
     */
    private void getOverView(String OVERVIEW, String s) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNo", 1);
        requestParams.put("pageSize", 360);
        requestData(OVERVIEW, requestParams, s);
    }


    @Override
    public void onRequestFailed(String tag, HttpException httpException) {

    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        try {
            // Responses whose code is not "success" are dropped, and the view gets no callback.
            if (HttpUtil.httpDataVerify(result)) {
                switch (tag) {
                    case OVERVIEW:
                        // Parses the whole "json" payload string as a single OverViewAll entity.
                        iOverView.overviewAll(DvGsonUtil.getInstance().getEntity(OverViewTop.OverViewAll.class, HttpUtil.httpGetData(result)));
                        break;
                    case OVERVIEW_DAYS:
                        // Reads the "datas" member inside "json". httpGetData returns null when
                        // either key is missing.
                        iOverView.overviewDays(DvGsonUtil.getInstance().getList(HttpUtil.httpGetData(result, "datas"), new TypeToken<ArrayList<OverViewTop.OverViewDay>>() {
                        }));
                        break;
                    case OVERVIEW_MONTHS:
                        iOverView.overviewMonth(DvGsonUtil.getInstance().getList(HttpUtil.httpGetData(result, "datas"), new TypeToken<ArrayList<OverViewTop.OverViewMonth>>() {
                        }));
                        break;
                    case OVERVIEW_WEEKS:
                        iOverView.overviewWeek(DvGsonUtil.getInstance().getList(HttpUtil.httpGetData(result, "datas"), new TypeToken<ArrayList<OverViewTop.OverViewWeek>>() {
                        }));
                        break;
                    // The detail tags share one path: each is parsed as one OverViewVideo from the
                    // "json" payload.
                    case OVERVIEW_DAYS_VIDEO:
                    case OVERVIEW_WEEKS_VIDEO:
                    case OVERVIEW_MONTHS_VIDEO:
                    case OVERVIEW_VIDEO:
                        iOverView.overviewVideos(DvGsonUtil.getInstance().getEntity(OverViewVideo.class, HttpUtil.httpGetData(result)));
                        break;
                }
            }
        } catch (Exception e) {
            // Any parsing error or exception thrown by the view is only printed, so the view is
            // not told about it.
            e.printStackTrace();
        }
    }
}
