/*
 * Maps each ticked checkbox to one or two record tables and clears them through userDb, all in one
 * pass on the UI thread.
 */
package com.ixmevio.latiku;

import android.view.View;
import android.widget.Toast;

/**
 * Deletes the current course's records of the ticked kinds.
 */
final class ClearClickListener implements View.OnClickListener {
    final ClearActivity activity;

    ClearClickListener(ClearActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Each kind passes all its tables in one clear call, e.g. practice answers together with
        // their saved positions.
        if (this.activity.paperBox.isChecked())
            this.activity.userDb.clear("paper_answer", "position");
        if (this.activity.mistakeBox.isChecked())
            this.activity.userDb.clear("error_record");
        if (this.activity.favoriteBox.isChecked())
            this.activity.userDb.clear("favorite");
        if (this.activity.recallBox.isChecked())
            this.activity.userDb.clear("recall_record");
        if (this.activity.examBox.isChecked())
            this.activity.userDb.clear("exam_result", "exam_answer");
        if (this.activity.historyBox.isChecked())
            this.activity.userDb.clear("history");
        // The toast shows even when no box is ticked and nothing was cleared.
        Toast.makeText(this.activity.context, "清除完成", Toast.LENGTH_SHORT).show();
    }
}
