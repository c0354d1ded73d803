/*
 * Asks the server whether the user's registration code is locked. It posts the code with its
 * signature. A reply with IsLock 1 marks the user inactive, saves that through dbHelper, and sends
 * message 20 to the handler, which shows a toast.
 */
package com.ixmevio.latiku;

import android.os.Message;

import com.ixmevio.latiku.network.ApiException;
import com.ixmevio.latiku.network.NetworkHelper;
import com.ixmevio.latiku.network.SignUtil;

import java.util.HashMap;

import org.json.JSONObject;

final class LockCheckThread extends Thread {
    final MainActivity activity;

    LockCheckThread(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        Message msg;
        try {
            HashMap params = new HashMap();
            params.put("regcode", String.valueOf(this.activity.userInfo.getRegCode()));
            // The signature is computed over the raw registration code string.
            params.put("verifycode", SignUtil.sign(this.activity.userInfo.getRegCode()));
            String result = NetworkHelper.httpPost(NetworkHelper.checkUrl, params);
            // An empty reply, or any IsLock value other than 1, changes nothing.
            if(!"".equals(result)) {
                JSONObject object = new JSONObject(result);
                // A locked registration code deactivates the local user
                if(object.getInt("IsLock") == 1) {
                    this.activity.userInfo.setActivated(false);
                    this.activity.dbHelper.updateCourseName(this.activity.userInfo);
                    msg = Message.obtain();
                    msg.what = 20;
                    this.activity.handler.sendMessage(msg);
                }

                return;
            }
        }
        catch(ApiException ex) {
            ex.printStackTrace();
        }
        catch(Exception ex) {
            // Network, JSON and other failures are only logged, so the local activated state stays
            // as it was.
            ex.printStackTrace();
        }
    }
}
