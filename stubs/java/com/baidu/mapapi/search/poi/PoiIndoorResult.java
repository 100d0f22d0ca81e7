// Stand-in for the Baidu map SDK (not served by any registry): a search answer no caller asks for.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
