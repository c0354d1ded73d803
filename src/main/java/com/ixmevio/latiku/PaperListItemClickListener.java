/*
 * Opens the practice paper screen for the tapped row, passing the row's id as PaperID; the list
 * screen is not finished.
 */
package com.ixmevio.latiku;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevio.latiku.model.ExamListItem;

final class PaperListItemClickListener implements AdapterView.OnItemClickListener {
    final PaperListActivity activity;

    PaperListItemClickListener(PaperListActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, PaperActivity.class);
        // position indexes the activity's items, which the load task fills with one entry per
        // paper.
        intent.putExtra("PaperID", ((ExamListItem) this.activity.items.get(position)).getId());
        this.activity.startActivity(intent);
    }
}
