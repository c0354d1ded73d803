/*
 * Checks an error report before sending it. Only an activated user with at least five characters
 * of text starts FeedbackUploadThread, and in every other case a toast explains why nothing was
 * sent.
 */
package com.ixmevio.latiku;

import android.view.View;
import android.widget.Toast;

final class FeedbackErrorSubmitListener implements View.OnClickListener {
    final FeederrorActivity activity;

    FeedbackErrorSubmitListener(FeederrorActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(this.activity.userInfo.isActivated()) {
            // Exactly 5 characters is accepted and 4 is rejected.
            if(this.activity.contentEdit.getText().length() >= 5) {
                new FeedbackUploadThread(this).start();
                // The thank-you toast appears as soon as the thread starts, without waiting for
                // the upload.
                Toast.makeText(this.activity.getApplicationContext(), "已提交，感谢您的反馈！", Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(this.activity.getApplicationContext(), "请填写错误原困", Toast.LENGTH_SHORT).show();
            }

            return;
        }

        Toast.makeText(this.activity.getApplicationContext(), "体验版本不支持本功能", Toast.LENGTH_SHORT).show();
    }
}
