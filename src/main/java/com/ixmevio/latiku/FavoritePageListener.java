/*
 * Keeps FavoriteActivity in step with the page shown: it stores the new position as currentIndex,
 * updates the "position/total" label and rebinds both panels for that page.
 */
package com.ixmevio.latiku;

import com.ixmevio.latiku.widget.PageChangeListener;

final class FavoritePageListener implements PageChangeListener {
    final FavoriteActivity activity;

    FavoritePageListener(FavoriteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageChanged(int position) {
        this.activity.currentIndex = position;
        // Position is zero-based, so the third of eight pages reads "3/8".
        this.activity.positionView.setText((position + 1) + "/" + this.activity.questionIds.size());
        this.activity.bindUpperPanel(position, this.activity.upperPanel);
        this.activity.bindLowerPanel(position, this.activity.lowerPanel);
    }
}
