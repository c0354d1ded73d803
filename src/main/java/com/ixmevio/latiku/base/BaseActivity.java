package com.ixmevio.latiku.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixmevio.latiku.R;
import com.ixmevio.latiku.db.CourseStore;
import com.ixmevio.latiku.db.LocalDatabase;

/**
 * The app's screens: the user-data store, the question bank, the dialogs, and the title bar of
 * layout/header (back button, title, right button).
 */
public class BaseActivity extends Activity {
	public Context context;
	public LayoutInflater inflater;
	public ProgressDialog loadingDialog;
	public AlertDialog.Builder dialogBuilder;
	public CourseStore userDb;
	public LocalDatabase paperStore;

	public TextView titleView;
	public View menuButton;
	public ImageButton rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		inflater = LayoutInflater.from(this);
		userDb = new CourseStore(this);
		paperStore = new LocalDatabase(this);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("正在加载...");
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("提示");
	}

	/** Binds the title bar; the back button closes the screen. */
	protected void initView() {
		titleView = (TextView) findViewById(R.id.tvTitle);
		rightButton = (ImageButton) findViewById(R.id.btnRight);
		menuButton = findViewById(R.id.btnMenu);
		menuButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
