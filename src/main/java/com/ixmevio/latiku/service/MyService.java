package com.ixmevio.latiku.service;

import android.app.IntentService;
import android.app.ProgressDialog;
import android.content.Intent;

import com.ixmevio.latiku.network.NetworkHelper;

import java.io.File;

/**
 * Downloads a course's files (FileURL, saved as FileName) and unzips them into the image folder.
 */
public class MyService extends IntentService {

	public MyService() {
		super("MyService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			// never shown: downloadFile counts the bytes on it
			ProgressDialog progress = new ProgressDialog(this);
			File file = NetworkHelper.downloadFile(intent.getStringExtra("FileURL"), NetworkHelper.getDownloadDir(),
					intent.getStringExtra("FileName"), progress);
			NetworkHelper.unzip(file.getPath(), NetworkHelper.getImageDir());
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
