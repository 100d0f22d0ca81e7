// Stand-in for the XDroid request library (not served by any registry): where a delivered result came from.
package com.dv.xdroid.config;

public enum DataType {
    CACHE_DATA,
    NETWORK_DATA
}
