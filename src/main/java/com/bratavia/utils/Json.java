/*
 * Wraps fastjson parsing and serialization. The Class overload, the list method and ObjToString
 * return null when fastjson throws, and the last two also print the stack trace. The TypeReference
 * overload lets exceptions through and parses with AutoCloseSource.
 */
package com.bratavia.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

import java.util.List;

public class Json {

    public static <T> T StringToObj(String json, TypeReference<T> objClass) {
        return JSON.parseObject(json, objClass, Feature.AutoCloseSource);
    }

    public static <T> T StringToObj(String json, Class<T> beanObj) {
        // Stays null if parsing throws, so callers have to check for null.
        T obj = null;
        try {
            obj = JSON.parseObject(json, beanObj);
        } catch (Exception e) {
        }
        return obj;
    }

    public static <T> List<T> StringToList(String json, Class<T> objClass) {
        List<T> t = null;
        try {
            t = JSON.parseArray(json, objClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String ObjToString(Object object) {
        String json = null;
        try {
            json = JSON.toJSONString(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
