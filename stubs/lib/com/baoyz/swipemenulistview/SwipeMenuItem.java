/* Replacement for the swipe-menu library (not served here): one button of a row's menu. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
	final Context context;
	Drawable background, icon;
	int width, titleSize, titleColor;
	String title;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	/** A colour or drawable resource. */
	public void setBackground(int resId) {
		background = context.getDrawable(resId);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public void setIcon(int resId) {
		icon = context.getDrawable(resId);
	}
}
