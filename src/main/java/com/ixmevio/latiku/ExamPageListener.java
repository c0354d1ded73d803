package com.ixmevio.latiku;

import com.ixmevio.latiku.widget.PageChangeListener;

/**
 * Shows the position and keeps it, so that the exam comes back to it.
 */
final class ExamPageListener implements PageChangeListener {
    final ExamActivity activity;

    ExamPageListener(ExamActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onPageChanged(int position) {
        this.activity.showPosition(position);
        this.activity.userDb.setLastPosition(this.activity.paperId, position);
    }
}
