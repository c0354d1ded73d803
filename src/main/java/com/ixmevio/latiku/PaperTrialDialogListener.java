package com.ixmevio.latiku;

import android.content.DialogInterface;

/**
 * The trial notice only informs; the dialog closes by itself.
 */
final class PaperTrialDialogListener implements DialogInterface.OnClickListener {
    final PaperActivity activity;

    PaperTrialDialogListener(PaperActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
