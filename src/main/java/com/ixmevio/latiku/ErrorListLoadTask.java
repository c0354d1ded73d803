/*
 * Runs in three stages. onPreExecute shows the loading dialog. doInBackground takes the paper ids
 * that have error records and turns each into a list row. onPostExecute replaces the activity's
 * items, refreshes the adapter and toggles the empty view.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;
import android.view.View;

import com.ixmevio.latiku.model.ExamConfig;
import com.ixmevio.latiku.model.ExamListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one row per paper that has wrong questions, with their count.
 */
final class ErrorListLoadTask extends AsyncTask {
    final ErrorListActivity activity;

    ErrorListLoadTask(ErrorListActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        List items = new ArrayList();
        for (int paperId : this.activity.userDb.getErrorPaperIds()) {
            ExamConfig paper = this.activity.paperStore.getPaper(paperId);
            // An id whose paper is no longer in paperStore is skipped, so its records get no row.
            if (paper == null)
                continue;
            ExamListItem item = new ExamListItem();
            item.setId(paperId);
            item.setTitle(paper.getName());
            item.setGroup(paper.getGroupName());
            // The summary is HTML for the row to render; a paper with 3 error records puts 3
            // inside the red font tag.
            item.setSummary("共<font color='red'>" + this.activity.userDb.getErrorRecords(paperId).size() + " </font>题");
            items.add(item);
        }
        return items;
    }

    protected final void onPostExecute(Object result) {
        this.activity.loadingDialog.dismiss();
        this.activity.items.clear();
        this.activity.items.addAll((List) result);
        this.activity.adapter.notifyDataSetChanged();
        // The empty view shows only when no paper produced a row.
        this.activity.emptyView.setVisibility(this.activity.items.size() == 0 ? View.VISIBLE : View.GONE);
    }

    protected final void onPreExecute() {
        this.activity.loadingDialog.show();
    }
}
