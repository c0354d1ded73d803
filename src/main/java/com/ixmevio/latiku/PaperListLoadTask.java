/*
 * Follows a three-step pattern. The dialog opens in onPreExecute. Rows are built from paperStore
 * and userDb in doInBackground. onPostExecute swaps them into the activity's list and notifies the
 * adapter.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;

import com.ixmevio.latiku.db.LocalDatabase;
import com.ixmevio.latiku.model.ExamConfig;
import com.ixmevio.latiku.model.ExamListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one row per practice paper, under its group, with its question and answered counts.
 */
final class PaperListLoadTask extends AsyncTask {
    final PaperListActivity activity;

    PaperListLoadTask(PaperListActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        List items = new ArrayList();
        // Only papers of the PRACTICE kind are listed.
        for (ExamConfig paper : this.activity.paperStore.getPapers(LocalDatabase.PRACTICE)) {
            ExamListItem item = new ExamListItem();
            item.setId(paper.getId());
            item.setTitle(paper.getName());
            item.setGroup(paper.getGroupName());
            // Both counts are full list sizes; a paper of 50 items with 12 stored answers shows 50
            // and 12, each in a red font tag.
            item.setSummary("共<font color='red'>" + this.activity.paperStore.getPaperItems(paper.getId()).size()
                    + "</font>题，已做<font color='red'>" + this.activity.userDb.getPaperAnswers(paper.getId()).size() + "</font>题");
            items.add(item);
        }
        return items;
    }

    protected final void onPostExecute(Object result) {
        this.activity.loadingDialog.dismiss();
        this.activity.items.clear();
        this.activity.items.addAll((List) result);
        this.activity.adapter.notifyDataSetChanged();
    }

    protected final void onPreExecute() {
        this.activity.loadingDialog.show();
    }
}
