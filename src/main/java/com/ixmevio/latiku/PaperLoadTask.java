package com.ixmevio.latiku;

import android.os.AsyncTask;

import com.ixmevio.latiku.model.PaperItem;

import java.util.ArrayList;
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
        List ids = new ArrayList();
        for (PaperItem item : this.activity.paperStore.getPaperItems(this.activity.paperId)) {
            ids.add(item.getId());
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
