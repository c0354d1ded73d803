/*
 * Runs buildCards off the UI thread, then on the UI thread swaps the card list's children for the
 * built rows. The loading dialog is shown from onPreExecute until onPostExecute.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;
import android.view.View;

/**
 * Builds the card rows in the background and attaches them to the card list.
 */
final class CardLoadTask extends AsyncTask {
    final AnswerCardActivity activity;

    CardLoadTask(AnswerCardActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        this.activity.buildCards();
        return null;
    }

    protected final void onPostExecute(Object result) {
        // Clearing first keeps rows from an earlier run from being doubled.
        this.activity.cardList.removeAllViews();
        for (Object row : this.activity.cardLayouts) {
            this.activity.cardList.addView((View) row);
        }
        this.activity.loadingDialog.dismiss();
    }

    protected final void onPreExecute() {
        this.activity.loadingDialog.show();
    }
}
