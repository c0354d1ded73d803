package com.ixmevio.latiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A menu under a center view; toggle moves the center aside to show the menu, or back.
 */
public class SlidingMenu extends FrameLayout {
	private View menuView;
	private View centerView;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuView(View view) {
		menuView = view;
		menuView.setVisibility(View.GONE);
		addView(view, 0);
	}

	public void setCenterView(View view) {
		centerView = view;
		addView(view);
	}

	public void toggle() {
		boolean open = menuView.getVisibility() != View.VISIBLE;
		menuView.setVisibility(open ? View.VISIBLE : View.GONE);
		centerView.setTranslationX(open ? getWidth() * 0.7f : 0);
	}
}
