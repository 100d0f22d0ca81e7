/*
 * Holds only a private page count pageData and a select string, with no constructors or accessors
 * declared here.
 */
package com.bratavia.entity;

/**
 * 下面所有字段的描述：题库基本信息和题目信息（题干）；
 * 题目信息题型，一共有如下五种，单选题：singleChoice；多选题：multipleChoice；
 * 判断题：judge；简答题：essayQuestion；
 * 分录题：subentryQuestion；
 * 选项值字段：select,用于单选题和多选题字段描述;如果是判断题，为true/false
 * 题目分值：score；题目类型：typeId；排序：orderNum；题目解析描述：description
 */

public class Questions {
    private int pageData;
    private String select;
}
