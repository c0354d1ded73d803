/*
 * On back, opens MainActivity through the activity's context and finishes MyCourseActivity so that
 * it does not stay in the back stack.
 */
package com.ixmevio.latiku;

import android.content.Intent;
import android.view.View;

final class MyCourseBackClickListener implements View.OnClickListener {
    final MyCourseActivity activity;

    MyCourseBackClickListener(MyCourseActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, MainActivity.class);
        this.activity.context.startActivity(intent);
        this.activity.finish();
    }
}
