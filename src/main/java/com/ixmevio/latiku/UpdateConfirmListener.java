/*
 * Confirming the update dialog shows the progress dialog and starts UpdateDownloadThread, which
 * reruns the data sync and dismisses the dialog when it is done.
 */
package com.ixmevio.latiku;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  UpdateConfirmListener(MainActivity activity)
  {
    super();
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.progressDialog.show();
    new UpdateDownloadThread(this).start();
  }
}
