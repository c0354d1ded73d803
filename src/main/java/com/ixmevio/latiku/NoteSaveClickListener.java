package com.ixmevio.latiku;

import android.view.View;
import android.widget.Toast;

/**
 * Stores the typed text as the question's note and closes the screen.
 */
final class NoteSaveClickListener implements View.OnClickListener {
    final NoteActivity activity;

    NoteSaveClickListener(NoteActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.userDb.saveNote(this.activity.paperGroupItemId, this.activity.contentEdit.getText().toString());
        Toast.makeText(this.activity.context, "保存成功", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
