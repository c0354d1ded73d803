/*
 * Passes each page change from the question pager to ErrorActivity.showPosition; unlike the paper
 * and exam listeners, it stores no last position.
 */
package com.ixmevio.latiku;

import com.ixmevio.latiku.widget.PageChangeListener;

final class ErrorPageListener implements PageChangeListener {
    final ErrorActivity activity;

    ErrorPageListener(ErrorActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onPageChanged(int position) {
        this.activity.showPosition(position);
    }
}
