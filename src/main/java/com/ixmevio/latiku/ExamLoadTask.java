package com.ixmevio.latiku;

import android.os.AsyncTask;

import com.ixmevio.latiku.model.PaperItem;

import java.util.ArrayList;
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
