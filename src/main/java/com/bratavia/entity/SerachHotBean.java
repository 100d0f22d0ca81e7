/*
 * Wraps a single list of strings under the name json, which is null until setJson is called.
 */
package com.bratavia.entity;

import java.util.List;

public class SerachHotBean {
    private List<String> json;

    public List<String> getJson() {
        return json;
    }

    public void setJson(List<String> json) {
        this.json = json;
    }
}
