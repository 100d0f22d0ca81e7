/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.bratavia.entity;

public class ChatGroup {
}
