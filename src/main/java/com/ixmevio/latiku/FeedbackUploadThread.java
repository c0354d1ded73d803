/*
 * Sends an error report for one question off the UI thread. It looks up the reported paper item,
 * signs its item id, and issues an HTTP GET carrying the item, pattern type, course, registration
 * code, signature and the user's remark text.
 */
package com.ixmevio.latiku;

import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.model.ExamQuestion;
import com.ixmevio.latiku.network.NetworkHelper;
import com.ixmevio.latiku.network.SignUtil;

import java.util.HashMap;

final class FeedbackUploadThread extends Thread {
    final FeedbackErrorSubmitListener listener;

    FeedbackUploadThread(FeedbackErrorSubmitListener listener) {
        super();
        this.listener = listener;
    }

    public final void run() {
        try {
            ExamQuestion question = this.listener.activity.paperStore.getPaperItem(this.listener.activity.paperGroupItemId);
            // The signature covers only the item id string, and the same string is sent as ItemID.
            String verifyCode = SignUtil.sign(String.valueOf(question.getItemId()));
            HashMap params = new HashMap();
            params.put("ItemID", String.valueOf(question.getItemId()));
            params.put("PatternType", String.valueOf(question.getPatternType()));
            params.put("CourseID", String.valueOf(AppPrefs.getProfessionId(this.listener.activity.context)));
            params.put("Regcode", String.valueOf(this.listener.activity.userInfo.getRegCode()));
            params.put("verifycode", verifyCode);
            // The remark is read from the edit field when the thread runs, not when the button was
            // pressed.
            params.put("Remark", this.listener.activity.contentEdit.getText().toString());
            // The response is not read, and any exception, including one from a missing question,
            // ends the thread quietly, so the user sees the same toast either way.
            NetworkHelper.httpGet(NetworkHelper.feedbackErrorUrl, params);
        }
        catch(Exception e) {
        }
    }
}
