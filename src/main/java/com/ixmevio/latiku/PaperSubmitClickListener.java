/*
 * Forwards a tap on the bound view to PaperActivity.openAnswerCard and keeps no state beyond the
 * activity reference.
 */
package com.ixmevio.latiku;

import android.view.View;

final class PaperSubmitClickListener implements View.OnClickListener {
    final PaperActivity activity;

    PaperSubmitClickListener(PaperActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.openAnswerCard();
    }
}
