/* Replacement for the swipe-menu library (not served here): fills the menu of each new row. */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
