/*
 * Runs the activity's syncData off the UI thread, reports the outcome to the activity's handler as
 * message 10 on success or 11 on failure, and then dismisses the progress dialog.
 */
package com.ixmevio.latiku;

import android.os.Message;

final class CheckDataThread extends Thread {
    final MainActivity activity;

    CheckDataThread(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        Message message = Message.obtain();
        if(this.activity.syncData()) {
            message.what = 10;
        }
        else {
            message.what = 11;
        }

        // The message is sent before the dialog is dismissed. MainMessageHandler maps 10 to a
        // follow-up course download and 11 to finishing the activity.
        this.activity.handler.sendMessage(message);
        this.activity.progressDialog.dismiss();
    }
}
