/*
 * Opens FavoriteActivity for the tapped row and passes that row's paper id as the "PaperID" extra.
 */
package com.ixmevio.latiku;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevio.latiku.model.ExamListItem;

final class FavoriteListItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteListActivity activity;

    FavoriteListItemClickListener(FavoriteListActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, FavoriteActivity.class);
        // position indexes the activity's items list, so that list must match what the adapter
        // shows. FavoriteListLoader fills both.
        intent.putExtra("PaperID", ((ExamListItem)this.activity.items.get(position)).getId());
        this.activity.startActivity(intent);
    }
}
