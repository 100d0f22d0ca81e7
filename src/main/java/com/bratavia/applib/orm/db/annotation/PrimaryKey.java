/*
 * Marks the field that LiteOrm makes the table's primary key, ahead of any field named id or _id.
 */
package com.bratavia.applib.orm.db.annotation;

import com.bratavia.applib.orm.db.enums.AssignType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键字段
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
    AssignType value();
}
