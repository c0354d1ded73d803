/*
 * Chooses where the guide leads: to MyCourseActivity when the course store already holds courses,
 * otherwise to ProfessionActivity.
 */
package com.ixmevio.latiku;

import android.content.Intent;
import android.view.View;

import com.ixmevio.latiku.db.CourseStore;

final class GuideStartClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideStartClickListener(GuideActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(new CourseStore(this.activity.context).getMyCourses().size() > 0) {
            Intent courseIntent = new Intent(this.activity.context, MyCourseActivity.class);
            this.activity.startActivity(courseIntent);
        }
        else {
            Intent professionIntent = new Intent(this.activity.context, ProfessionActivity.class);
            this.activity.startActivity(professionIntent);
        }

        // The guide finishes in either case, so pressing back does not return to it.
        this.activity.finish();
    }
}
