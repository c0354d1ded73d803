/*
 * Forwards a tap on the bound view to ExamActivity.openAnswerCard; it holds only the activity
 * reference.
 */
package com.ixmevio.latiku;

import android.view.View;

final class ExamCardClickListener implements View.OnClickListener {
    final ExamActivity activity;

    ExamCardClickListener(ExamActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.openAnswerCard();
    }
}
