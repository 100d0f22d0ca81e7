// Stand-in for the Baidu map SDK (not served by any registry): where a MapView puts its logo.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionRightTop
}
