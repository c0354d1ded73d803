package com.ixmevio.latiku;

import android.os.AsyncTask;

import java.util.List;

/**
 * Loads the paper's questions into the pager: all of them for an activated course, the trial's
 * share otherwise.
 */
final class PaperLoadTask extends AsyncTask {
    final PaperActivity activity;

    PaperLoadTask(PaperActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        if (!this.activity.userInfo.isActivated())
            return PaperActivity.getTrialQuestionIds(this.activity);
        return this.activity.paperStore.getPaperItemIds(this.activity.paperId);
    }

    protected final void onPostExecute(Object result) {
        this.activity.showQuestions((List) result);
    }

    protected final void onPreExecute() {
        this.activity.loadingDialog.show();
    }
}
