/*
 * Confirms submission with a short toast and closes FeedbackActivity. The click itself sends no
 * data.
 */
package com.ixmevio.latiku;

import android.view.View;
import android.widget.Toast;

final class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        Toast.makeText(this.activity.context, "提交完成", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
