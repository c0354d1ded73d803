/*
 * Loads the professions from userDb in the background. On the UI thread it closes the loading
 * dialog, refills the activity's items in place and notifies the adapter so the list redraws.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;

import java.util.List;

/**
 * Loads the subjects of the catalogue into the list.
 */
final class ProfessionLoadTask extends AsyncTask {
    final ProfessionActivity activity;

    ProfessionLoadTask(ProfessionActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        return this.activity.userDb.getProfessions();
    }

    protected final void onPostExecute(Object result) {
        this.activity.loadingDialog.dismiss();
        // Clearing before addAll stops a second run from appending duplicate rows.
        this.activity.items.clear();
        this.activity.items.addAll((List) result);
        this.activity.adapter.notifyDataSetChanged();
    }

    protected final void onPreExecute() {
        this.activity.loadingDialog.show();
    }
}
