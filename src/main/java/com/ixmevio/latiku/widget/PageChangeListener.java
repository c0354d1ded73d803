package com.ixmevio.latiku.widget;

/**
 * Told the position of the question the pager shows.
 */
public interface PageChangeListener {
	void onPageChanged(int position);
}
