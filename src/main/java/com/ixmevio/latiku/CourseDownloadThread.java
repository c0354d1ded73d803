/*
 * Hands a course file download to MyService. It packs the course id, display name, file URL, file
 * name and size into intent extras, starts the service, and closes the progress dialog that
 * MainMessageHandler showed before starting this thread.
 */
package com.ixmevio.latiku;

import android.content.Intent;

import com.ixmevio.latiku.model.CourseInfo;
import com.ixmevio.latiku.model.CourseName;
import com.ixmevio.latiku.service.MyService;

final class CourseDownloadThread extends Thread {
  final MainMessageHandler handler;
  private final CourseInfo course;
  private final CourseName courseName;

	CourseDownloadThread(MainMessageHandler handler,
			CourseInfo course,CourseName courseName) {
		super();
		this.handler = handler;
		this.course = course;
		this.courseName=courseName;
	}

  public final void run()
  {
    // The service receives these values under these exact extra keys, so a key renamed here must
    // also be renamed where the service reads it.
    Intent serviceIntent = new Intent(this.handler.activity.context, MyService.class);
    serviceIntent.putExtra("CourseID", this.course.getCourseId());
    
    // courseName is dereferenced here, so a null name from getCourseName ends this thread before
    // the service is started.
    serviceIntent.putExtra("CourseName", courseName.getName());
    serviceIntent.putExtra("FileURL", this.course.getFileUrl());
    serviceIntent.putExtra("FileName", this.course.getFileName());
    serviceIntent.putExtra("filesize", this.course.getFileSize());
    this.handler.activity.context.startService(serviceIntent);
    this.handler.activity.progressDialog.dismiss();
  }
}
