/*
 * Fetches the paper's question ids from paperStore off the UI thread and hands them to
 * showQuestions; onPreExecute shows the loading dialog first.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;

import java.util.List;

/**
 * Loads the exam paper's questions into the pager.
 */
final class ExamLoadTask extends AsyncTask {
    final ExamActivity activity;

    ExamLoadTask(ExamActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        // Unlike the practice loader, no activation check trims this list.
        return this.activity.paperStore.getPaperItemIds(this.activity.paperId);
    }

    protected final void onPostExecute(Object result) {
        this.activity.showQuestions((List) result);
    }

    protected final void onPreExecute() {
        this.activity.loadingDialog.show();
    }
}
