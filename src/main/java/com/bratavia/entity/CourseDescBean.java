/*
 * Declares an empty public class with no fields or methods.
 */
package com.bratavia.entity;

public class CourseDescBean {
}
