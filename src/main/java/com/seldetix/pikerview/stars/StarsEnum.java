/*
 * Twelve constants; each one's declaration order fixes its picker index.
 */
package com.seldetix.pikerview.stars;

public enum StarsEnum {
    白羊座,
    金牛座,
    双子座,
    巨蟹座,
    狮子座,
    处女座,
    天秤座,
    天蝎座,
    射手座,
    摩羯座,
    双鱼座,
    水瓶座;
}
