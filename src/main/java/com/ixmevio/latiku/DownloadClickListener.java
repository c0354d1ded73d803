/*
 * Checks the activation gate shared with UploadClickListener, then builds the cloud query from the
 * machine code and course id. In the background it downloads the answer to a file, reads it whole
 * as UTF-8 text, deletes the file and hands the text to userDb for import. The boolean the task
 * returns picks the success or failure toast.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.network.NetworkHelper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Fetches the current course's records kept in the cloud for this device and puts them in place
 * of the ones on the device.
 */
final class DownloadClickListener implements View.OnClickListener {
    final CloudActivity activity;

    DownloadClickListener(CloudActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Reuses the upload check, which shows its own toast when it refuses.
        if (!UploadClickListener.allowed(this.activity))
            return;
        final String url = NetworkHelper.cloudUrl + "?machinecode=" + AppPrefs.getMachineCode(this.activity.context)
                + "&courseid=" + this.activity.license.getCourseId();
        this.activity.loadingDialog.show();
        new AsyncTask() {
            protected Object doInBackground(Object[] args) {
                try {
                    File file = NetworkHelper.downloadFile(url, NetworkHelper.getDownloadDir(), "cloud.json", activity.loadingDialog);
                    // java.nio.file is missing before API 26; the manifest allows API 16
                    byte[] bytes = new byte[(int) file.length()];
                    // readFully fills the array sized from file.length(), so the whole file is
                    // read or an exception ends the task.
                    DataInputStream in = new DataInputStream(new FileInputStream(file));
                    in.readFully(bytes);
                    in.close();
                    String data = new String(bytes, "UTF-8");
                    file.delete();
                    activity.userDb.importRecords(data);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            protected void onPostExecute(Object result) {
                activity.loadingDialog.dismiss();
                Toast.makeText(activity.context, (Boolean) result ? "下载成功" : "下载失败，云端没有本科目的记录", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }
}
