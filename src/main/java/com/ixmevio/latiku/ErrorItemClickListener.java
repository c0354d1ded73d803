package com.ixmevio.latiku;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevio.latiku.model.ExamListItem;

/**
 * Opens the wrong questions of the tapped paper, and tells the list which paper was opened.
 */
final class ErrorItemClickListener implements AdapterView.OnItemClickListener {
    final ErrorListActivity activity;

    ErrorItemClickListener(ErrorListActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.activity.paperId = ((ExamListItem) this.activity.items.get(position)).getId();
        this.activity.startActivity(new Intent(this.activity, ErrorActivity.class).putExtra("PaperID", this.activity.paperId));
    }
}
