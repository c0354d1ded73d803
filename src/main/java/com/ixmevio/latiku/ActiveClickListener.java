/*
 * Checks a typed registration code with the server off the UI thread and records the outcome for
 * the current course. onClick captures the code and course id, shows the loading dialog and starts
 * a background task. Its onPostExecute, back on the UI thread, closes the dialog, keeps the answer
 * in the activity and, on success, writes the course record and locks the form.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.model.CourseName;
import com.ixmevio.latiku.model.Database;
import com.ixmevio.latiku.network.NetworkHelper;

/**
 * Sends the typed registration code to the activation server and shows its answer. An accepted
 * code activates the current course until the expiry date the server gives.
 */
final class ActiveClickListener implements View.OnClickListener {
    final ActiveActivity activity;

    ActiveClickListener(ActiveActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Both values are captured on the UI thread, so the request and the later record update
        // use the same code and course.
        final String regCode = this.activity.regCodeInput.getText().toString();
        final int courseId = AppPrefs.getProfessionId(this.activity.context);
        this.activity.loadingDialog.show();
        new AsyncTask() {
            protected Object doInBackground(Object[] params) {
                return NetworkHelper.verifyRegCode(activity.context, courseId, regCode);
            }

            protected void onPostExecute(Object result) {
                activity.loadingDialog.dismiss();
                activity.activationResult = (Database) result;
                // A null answer is treated as a failed request: only the error toast shows and
                // nothing is stored.
                if (activity.activationResult == null) {
                    Toast.makeText(activity.context, "网络异常请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity.context, activity.activationResult.getMessage(), Toast.LENGTH_SHORT).show();
                if (activity.activationResult.isSuccess()) {
                    CourseName license = activity.userDb.getCourseName(courseId);
                    license.setRegCode(regCode);
                    license.setActivated(true);
                    license.setExpireDate(activity.activationResult.getExpireDate());
                    activity.userDb.updateCourseName(license);
                    activity.regCodeInput.setEnabled(false);
                    activity.activeButton.setEnabled(false);
                    activity.activeButton.setText("已激活");
                }
            }
        }.execute();
    }
}
