/*
 * Reads the course list from userDb in the background. Then, on the UI thread, it closes the
 * loading dialog, replaces the contents of the activity's courses list and notifies the adapter.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;

import java.util.List;

/**
 * Loads the user's courses into the list.
 */
final class MyCourseLoadTask extends AsyncTask {
    final MyCourseActivity activity;

    MyCourseLoadTask(MyCourseActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        return this.activity.userDb.getMyCourses();
    }

    protected final void onPostExecute(Object result) {
        this.activity.loadingDialog.dismiss();
        // The list is cleared and refilled in place rather than reassigned.
        this.activity.courses.clear();
        this.activity.courses.addAll((List) result);
        this.activity.adapter.notifyDataSetChanged();
    }

    protected final void onPreExecute() {
        this.activity.loadingDialog.show();
    }
}
