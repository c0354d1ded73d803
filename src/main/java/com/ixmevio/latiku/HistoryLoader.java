/*
 * Loads the user's history from userDb in the background and keeps only entries whose paper still
 * exists in paperStore. On the UI thread it then replaces the activity's items and refreshes the
 * adapter. The loading dialog is shown before the query and dismissed when the results arrive.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;

import com.ixmevio.latiku.model.HistoryRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class HistoryLoader extends AsyncTask {
    final HistoryActivity activity;

    HistoryLoader(HistoryActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        List records = new ArrayList();
        Iterator recordIterator = this.activity.userDb.getHistory().iterator();
        while(recordIterator.hasNext()) {
            HistoryRecord record = (HistoryRecord)recordIterator.next();
            // Skip history entries whose paper no longer exists
            if(this.activity.paperStore.getPaper(record.getPaperId()) == null) {
                continue;
            }

            // Entries keep the order in which getHistory returns them.
            records.add(record);
        }

        return records;
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute(((List)result));
        this.activity.loadingDialog.dismiss();
        this.activity.items.clear();
        this.activity.items.addAll(((List)result));
        this.activity.adapter.notifyDataSetChanged();
    }

    protected final void onPreExecute() {
        this.activity.loadingDialog.show();
        super.onPreExecute();
    }
}
