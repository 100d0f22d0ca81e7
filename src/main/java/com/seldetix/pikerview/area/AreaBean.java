/*
 * A node of a two-level choice: a name and its list of children, which stays null until set.
 */
package com.seldetix.pikerview.area;

import java.util.List;

/**
 * 两级选择的一项：名称和下一级
 */
public class AreaBean {
    private String name;
    private List<AreaBean> sub;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaBean> getSub() {
        return sub;
    }

    public void setSub(List<AreaBean> sub) {
        this.sub = sub;
    }
}
