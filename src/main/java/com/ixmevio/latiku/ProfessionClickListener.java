/*
 * Opens ProfessionActivity from the course screen with the "IsFinish" extra set to true.
 * MyCourseActivity itself is not finished here.
 */
package com.ixmevio.latiku;

import android.content.Intent;
import android.view.View;

final class ProfessionClickListener implements View.OnClickListener {
    final MyCourseActivity activity;

    ProfessionClickListener(MyCourseActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ProfessionActivity.class);
        intent.putExtra("IsFinish", true);
        this.activity.startActivity(intent);
    }
}
