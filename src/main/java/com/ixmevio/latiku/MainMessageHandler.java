/*
 * Shows the outcome of background work on the main thread by switching on message codes from the
 * worker threads. Code 10 means the data sync succeeded and starts the course download when the
 * current profession's course has a file URL. Codes 11, 12 and 16 report failures, 15 opens the
 * update dialog, and 20 reports a locked registration code. Unknown codes are ignored.
 */
package com.ixmevio.latiku;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.model.CourseInfo;
import com.ixmevio.latiku.model.CourseName;

final class MainMessageHandler extends Handler {
    final MainActivity activity;

    MainMessageHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 10: {
                Toast.makeText(this.activity.context, "数据库下载完成", Toast.LENGTH_SHORT).show();
        
                // The course is chosen by the profession id stored in AppPrefs. Nothing is
                // downloaded when no course info is found or its file URL is empty.
                CourseInfo info=this.activity.dbHelper.getCourseInfo(AppPrefs.getProfessionId(this.activity.context));
                if(info!=null && !"".equals(info.getFileUrl())){
                    CourseName course=this.activity.dbHelper.getCourseName(info.getCourseId());
                    // The progress dialog is shown here and dismissed by CourseDownloadThread once
                    // the service is started.
                    activity.progressDialog.show();
                    new CourseDownloadThread(this, info,course).start();
                    
                }
                
                break;
            }
        
            case 11: {
                Toast.makeText(this.activity.context, "下载失败，请更换网络重试", Toast.LENGTH_LONG).show();
                try{
                    // Blocks the main thread for one second before finishing the activity. An
                    // interrupt is only logged, and the activity then finishes at once.
                    Thread.sleep(1000);
                }catch(InterruptedException e){
                    e.printStackTrace();
                }
                this.activity.finish();
                break;
            }
        
            case 12: {
                Toast.makeText(this.activity.context, "创建文件失败，请重启手机再试", Toast.LENGTH_LONG).show();
                break;
            }
        
            case 15:
                MainActivity.showUpdateDialog(this.activity);
                
                break;
            case 16:
                Toast.makeText(this.activity.context, "更新失败", Toast.LENGTH_LONG).show();
                
                break;
        
            case 20: {
                Toast.makeText(this.activity.context, "该注册码已被锁定，请联系卖家。", Toast.LENGTH_LONG).show();
                
                break;
            }
        }
        

    }
}
