/*
 * Holds the API base address, an image path built from it, and mutable static fields that any code
 * can read or overwrite, covering the user, location, course and payment choices.
 */
package com.bratavia.context;

/**
 * 接口地址与全局变量
 */
public class Constants {

    public static final String API_HOST = "https://api.service.example/";

    /**
     * Built once at class initialisation from API_HOST; it is not final, so it can later be
     * reassigned.
     */
    public static String DOWN_LOAD_BIG_IMG = API_HOST + "images/";

    public static int USER_ID;
    public static String USER_NAME;

    public static String LOCATION_CITY;
    public static String LOCATION_PROVINCE;
    public static double LOCATION_LATITUDE;
    public static double LOCATION_LONTITUDE;
    public static boolean IS_LOCATION = false;

    /**
     * Starts at -1, while COURSESTAGEID and the other int fields start at 0.
     */
    public static int COURSEORIENTATIONID = -1;
    public static int COURSESTAGEID;
    public static long COURSE_START_TIME;

    public static String TICKET_NO;
    public static int PAY_TYPE;
    public static boolean is_choice_pay;

    /**
     * Joins the parts with no slash handling, so getUrl("a/b") gives API_HOST, then "app/", then
     * "a/b"; a null path yields the text "null".
     */
    public static String getUrl(String path) {
        return API_HOST + "app/" + path;
    }
}
