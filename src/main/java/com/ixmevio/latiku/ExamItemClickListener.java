/*
 * Opens the exam screen for the tapped row, passing the row's paper id under the extra key
 * PaperID.
 */
package com.ixmevio.latiku;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevio.latiku.model.ExamListItem;

final class ExamItemClickListener implements AdapterView.OnItemClickListener {
    final ExamListActivity activity;

    ExamItemClickListener(ExamListActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, ExamActivity.class);
        // position indexes the activity's items list, so that list must match the rows the adapter
        // shows.
        intent.putExtra("PaperID", ((ExamListItem) this.activity.items.get(position)).getId());
        this.activity.startActivity(intent);
    }
}
