package com.ixmevio.latiku;

import android.content.Intent;
import android.view.View;

/**
 * Answers the quiz screen with the position of the tapped card (result 1).
 */
final class CardClickListener implements View.OnClickListener {
    final AnswerCardActivity activity;

    CardClickListener(AnswerCardActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.setResult(1, new Intent().putExtra("position", (Integer) view.getTag()));
        this.activity.finish();
    }
}
