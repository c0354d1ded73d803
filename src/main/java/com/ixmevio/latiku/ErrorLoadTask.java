/*
 * Collects the question id of each error record for the paper in the background, then passes the
 * ids in record order to showQuestions on the UI thread.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;

import com.ixmevio.latiku.model.ErrorRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the paper's wrong questions into the pager.
 */
final class ErrorLoadTask extends AsyncTask {
    final ErrorActivity activity;

    ErrorLoadTask(ErrorActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        List ids = new ArrayList();
        // paperId is read from the activity when the task runs, so it must be set before execute.
        for (ErrorRecord record : this.activity.userDb.getErrorRecords(this.activity.paperId)) {
            ids.add(record.getQuestionId());
        }
        return ids;
    }

    protected final void onPostExecute(Object result) {
        this.activity.showQuestions((List) result);
    }

    protected final void onPreExecute() {
        this.activity.loadingDialog.show();
    }
}
