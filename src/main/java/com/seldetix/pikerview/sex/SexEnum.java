/*
 * Two constants, 男 and 女, in that order.
 */
package com.seldetix.pikerview.sex;

public enum SexEnum {
    男,
    女;
}
