/*
 * Opens the exam-creation screen when the bound view is tapped; the list screen is not finished,
 * so it stays beneath.
 */
package com.ixmevio.latiku;

import android.content.Intent;
import android.view.View;

final class AddExamClickListener implements View.OnClickListener {
    final ExamListActivity activity;

    AddExamClickListener(ExamListActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ExamCreateActivity.class));
    }
}
