/*
 * Builds the post body on the UI thread from the machine code, course id and exported records,
 * then posts it to the cloud URL in the background. An ApiException becomes the empty string,
 * which onPostExecute reads as failure; any other result counts as success. DownloadClickListener
 * reuses allowed as its gate.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.network.ApiException;
import com.ixmevio.latiku.network.NetworkHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the current course's own records to the cloud, under this device's machine code.
 */
final class UploadClickListener implements View.OnClickListener {
    final CloudActivity activity;

    UploadClickListener(CloudActivity activity) {
        super();
        this.activity = activity;
    }

    /** Only an activated course syncs; others get the trial's answer. */
    static boolean allowed(CloudActivity activity) {
        // A null license counts as not activated, so onClick's getCourseId call never runs on a
        // null license.
        if (activity.license != null && activity.license.isActivated())
            return true;
        Toast.makeText(activity.context, "体验版本不支持本功能", Toast.LENGTH_SHORT).show();
        return false;
    }

    public final void onClick(View view) {
        if (!allowed(this.activity))
            return;
        final Map params = new HashMap();
        params.put("machinecode", AppPrefs.getMachineCode(this.activity.context));
        params.put("courseid", String.valueOf(this.activity.license.getCourseId()));
        // The export runs on the UI thread before the dialog shows, so the data sent is the one
        // read at click time.
        params.put("data", this.activity.userDb.exportRecords());
        this.activity.loadingDialog.show();
        new AsyncTask() {
            protected Object doInBackground(Object[] args) {
                try {
                    return NetworkHelper.httpPost(NetworkHelper.cloudUrl, params);
                } catch (ApiException e) {
                    // An empty reply from the server also ends in the failure toast.
                    return "";
                }
            }

            protected void onPostExecute(Object result) {
                activity.loadingDialog.dismiss();
                Toast.makeText(activity.context, "".equals(result) ? "上传失败，请稍后再试" : "上传成功", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }
}
