/*
 * Finishes the owning DragImageActivity when the bound view is tapped, returning to the screen
 * beneath it.
 */
package com.ixmevio.latiku;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final DragImageActivity activity;

    CloseClickListener(DragImageActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
