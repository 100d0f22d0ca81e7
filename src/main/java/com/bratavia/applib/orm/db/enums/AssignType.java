package com.bratavia.applib.orm.db.enums;

/**
 * 主键赋值方式
 */
public enum AssignType {
    /**
     * 由实体自己给定主键的值
     */
    BY_MYSELF
}
