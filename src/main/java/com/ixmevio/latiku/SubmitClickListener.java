package com.ixmevio.latiku;

import android.content.Intent;
import android.view.View;

/**
 * Opens the paper's result, which scores an unsubmitted paper once and stores it as submitted.
 */
final class SubmitClickListener implements View.OnClickListener {
    final AnswerCardActivity activity;

    SubmitClickListener(AnswerCardActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ExamResultActivity.class).putExtra("PaperID", this.activity.paperId));
        this.activity.finish();
    }
}
