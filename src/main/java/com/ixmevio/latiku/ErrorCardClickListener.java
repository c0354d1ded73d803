/*
 * Forwards a tap on the bound view to ErrorActivity.openAnswerCard and keeps no state beyond the
 * activity reference.
 */
package com.ixmevio.latiku;

import android.view.View;

final class ErrorCardClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    ErrorCardClickListener(ErrorActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.openAnswerCard();
    }
}
