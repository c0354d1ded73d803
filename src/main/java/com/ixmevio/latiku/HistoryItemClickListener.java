/*
 * Opens PaperActivity for the tapped history entry and passes its paper id as "PaperID".
 */
package com.ixmevio.latiku;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevio.latiku.model.HistoryRecord;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryActivity activity;

    HistoryItemClickListener(HistoryActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, PaperActivity.class);
        // position indexes the activity's items list, which HistoryLoader fills with the same rows
        // the adapter shows.
        intent.putExtra("PaperID", ((HistoryRecord)this.activity.items.get(position)).getPaperId());
        this.activity.startActivity(intent);
    }
}
