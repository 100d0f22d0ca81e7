// Stand-in for the Dv swipe-menu list (not served by any registry): one button of a row's menu, with
// its id, background, width, title (text, size, colour) and an optional coloured strip above it.
package com.dv.View.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private final Context context;
    private int id;
    private Drawable background;
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;
    private int topViewHeight;
    private int topViewColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTopViewHeight() {
        return topViewHeight;
    }

    public void setTopViewHeight(int topViewHeight) {
        this.topViewHeight = topViewHeight;
    }

    public int getTopViewColor() {
        return topViewColor;
    }

    public void setTopViewColor(int topViewColor) {
        this.topViewColor = topViewColor;
    }
}
