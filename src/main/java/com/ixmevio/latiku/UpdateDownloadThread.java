/*
 * Reruns the activity's syncData after an update is confirmed and reports to the handler. It sends
 * 10 on success, which also triggers the course download, and 16 on failure, which only shows a
 * toast.
 */
package com.ixmevio.latiku;

import android.os.Message;

final class UpdateDownloadThread extends Thread {
    final UpdateConfirmListener listener;

    UpdateDownloadThread(UpdateConfirmListener listener) {
        super();
        this.listener = listener;
    }

    public final void run() {
        Message message = Message.obtain();
        if(this.listener.activity.syncData()) {
            message.what = 10;
        }
        else {
            message.what = 16;
        }

        this.listener.activity.handler.sendMessage(message);
        // Dismisses the progress dialog that UpdateConfirmListener showed.
        this.listener.activity.progressDialog.dismiss();
    }
}
