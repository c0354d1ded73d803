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
        Object intent = new Intent(this.activity, ProfessionActivity.class);
        ((Intent)intent).putExtra("IsFinish", true);
        this.activity.startActivity(((Intent)intent));
    }
}
