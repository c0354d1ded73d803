package com.ixmevio.latiku;

import com.ixmevio.latiku.widget.PageChangeListener;

/**
 * Shows the position and keeps it as the paper's last position.
 */
final class PaperPageListener implements PageChangeListener {
    final PaperActivity activity;

    PaperPageListener(PaperActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onPageChanged(int position) {
        this.activity.showPosition(position);
        this.activity.userDb.setLastPosition(this.activity.paperId, position);
    }
}
