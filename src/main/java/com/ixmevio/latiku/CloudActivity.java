/*
 * Shows upload and download buttons whose listeners each receive this activity. It also loads the
 * course record for the current profession id once, in onCreate.
 */
package com.ixmevio.latiku;

import android.os.Bundle;
import android.widget.Button;

import com.ixmevio.latiku.base.BaseActivity;
import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.model.CourseName;

public class CloudActivity extends BaseActivity {

	CourseName license;
	Button upButton,downButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud);
		initView();
		titleView.setText("云同步");
		upButton = (Button)findViewById(R.id.btnUp);
		downButton = (Button)findViewById(R.id.btnDown);
		upButton.setOnClickListener(new UploadClickListener(this));
		downButton.setOnClickListener(new DownloadClickListener(this));
		// The field is never refreshed later, so it reflects the course as it stood when the
		// screen opened.
		license = userDb.getCourseName(AppPrefs.getProfessionId(context));
	}

}
