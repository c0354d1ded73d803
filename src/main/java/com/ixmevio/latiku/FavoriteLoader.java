/*
 * Loads the question ids favorited for the activity's paper in the background. On the UI thread it
 * then replaces the activity's questionIds, refreshes the question view, returns to the page at
 * currentIndex, and binds the position label and both panels for that page.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;

import com.ixmevio.latiku.model.FavoriteRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class FavoriteLoader extends AsyncTask {
    final FavoriteActivity activity;

    FavoriteLoader(FavoriteActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        List questionIds = new ArrayList();
        // Collects the question ids of the favorites stored for activity.paperId, in the order
        // the store returns them.
        Iterator recordIterator = this.activity.userDb.getFavorites(this.activity.paperId).iterator();
        while(recordIterator.hasNext()) {
            questionIds.add(Integer.valueOf(((FavoriteRecord)recordIterator.next()).getQuestionId()));
        }

        return questionIds;
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute(((List)result));
        this.activity.loadingDialog.dismiss();
        // questionIds is refilled before refresh because the view and the "n/total" label read
        // from it. currentIndex 0 with 5 ids shows "1/5".
        this.activity.questionIds.clear();
        this.activity.questionIds.addAll(((List)result));
        this.activity.questionView.refresh();
        // Jumping to currentIndex keeps the position held before the reload. With no ids and
        // currentIndex 0, the label reads "1/0".
        this.activity.questionView.setCurrentItem(this.activity.currentIndex);
        this.activity.positionView.setText((this.activity.currentIndex + 1) + "/" + this.activity.questionIds.size());
        this.activity.bindUpperPanel(this.activity.currentIndex, this.activity.upperPanel);
        this.activity.bindLowerPanel(this.activity.currentIndex, this.activity.lowerPanel);
    }

    protected final void onPreExecute() {
        this.activity.loadingDialog.show();
        super.onPreExecute();
    }
}
