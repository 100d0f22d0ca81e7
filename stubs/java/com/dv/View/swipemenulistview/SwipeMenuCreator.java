// Stand-in for the Dv swipe-menu list (not served by any registry): create() fills the menu of a new
// row, updateMenu() adjusts a reused row's menu to the position it now shows.
package com.dv.View.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu, int position);

    void updateMenu(SwipeMenuLayout menuLayout, int position);
}
