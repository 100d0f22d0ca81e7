/*
 * Declares an outer class whose only member is an empty static nested VideoItem class.
 */
package com.bratavia.entity;

public class CourseInfo {

    public static class VideoItem {
    }
}
