/*
 * Checks the server for newer question data. It sends the user's course id, reads the integer
 * "version" from the JSON reply, and posts message 15 to open the update dialog when that version
 * exceeds the local data version.
 */
package com.ixmevio.latiku;

import android.os.Message;

import com.ixmevio.latiku.network.ApiException;
import com.ixmevio.latiku.network.NetworkHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class VersionCheckThread extends Thread {
    final MainActivity activity;

    VersionCheckThread(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        HashMap params = new HashMap();
        params.put("courseid", String.valueOf(this.activity.userInfo.getCourseId()));
        try {
            String response = NetworkHelper.httpGet(NetworkHelper.versionUrl, params);
            if(!"".equals(response)) {
                JSONObject json = new JSONObject(response);
                int version = json.getInt("version");
                // Only a strictly higher server version prompts the user: local 3 and server 3
                // does nothing.
                if(this.activity.userInfo.getDataVersion() < version) {
                    Message message = Message.obtain();
                    message.what = 15;
                    this.activity.handler.sendMessage(message);
                }
            }
        }
        catch(ApiException e) {
            // Failures are logged and no message is sent, so the user sees nothing.
            e.printStackTrace();
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
