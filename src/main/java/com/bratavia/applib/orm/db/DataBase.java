package com.bratavia.applib.orm.db;

import java.util.ArrayList;

/**
 * 数据库操作
 */
public interface DataBase {

    /**
     * 插入，主键已存在时替换
     */
    long save(Object entity);

    /**
     * 按主键更新，返回更新的行数
     */
    int update(Object entity);

    <T> ArrayList<T> query(Class<T> claxx);

    <T> T queryById(long id, Class<T> claxx);

    <T> T queryById(String id, Class<T> claxx);
}
