/*
 * Hosts the sliding-menu home screen and refreshes the local course database from a downloaded
 * package. onCreate builds the menu and center fragments, prepares a download progress dialog and
 * a shared alert builder, and then does one of two things. It starts a background check when no
 * database can be opened, or it starts the lock and version checks when one is already open.
 * syncData downloads and unzips the package, records its details and reopens
 * DatabaseManager.database. onResume starts the statistics thread and revokes activations whose
 * expiry has passed.
 */
package com.ixmevio.latiku;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.db.CourseStore;
import com.ixmevio.latiku.db.DatabaseManager;
import com.ixmevio.latiku.fragment.CenterFragment;
import com.ixmevio.latiku.fragment.LeftMenuFragment;
import com.ixmevio.latiku.model.CourseInfo;
import com.ixmevio.latiku.model.CourseName;
import com.ixmevio.latiku.model.ProfessionDetail;
import com.ixmevio.latiku.model.UpdateInfo;
import com.ixmevio.latiku.network.ApiException;
import com.ixmevio.latiku.network.NetworkHelper;
import com.ixmevio.latiku.network.StringUtil;
import com.ixmevio.latiku.view.SlidingMenu;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends FragmentActivity {
	SlidingMenu slidingMenu;
	CenterFragment centerFragment;

	CourseStore dbHelper;
	CourseName userInfo;
	Context context;

	ProgressDialog progressDialog;
	AlertDialog.Builder dialogBuilder;

	UpdateInfo updateInfo;
	File downloadFile;

	/**
	 * This one pattern both writes update times and parses the stored expiry date, so expiry
	 * strings must follow it.
	 */
	protected SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	Handler handler = new MainMessageHandler(this);

	/**
	 * Reuses the single dialogBuilder, so each call sets the message and buttons again before
	 * creating a new dialog.
	 */
	static void showUpdateDialog(MainActivity activity) {
		activity.dialogBuilder.setMessage("发现新版本");
		activity.dialogBuilder.setPositiveButton("升级",
				new UpdateConfirmListener(activity));
		activity.dialogBuilder.setNegativeButton("下次再说",
				new NoOpDialogListener(activity));
		activity.dialogBuilder.create().show();
	}

	/**
	 * Returns true only when update info was fetched, the package was downloaded and unzipped, and
	 * a database reopen, if one was attempted, did not throw. Every earlier exit returns false.
	 * With no update info, nothing is written.
	 */
	final boolean syncData() {
		boolean result = false;

		int professionId = AppPrefs.getProfessionId(context);

		updateInfo = NetworkHelper.fetchUpdateInfo(context, professionId);
		if (updateInfo != null) {
			ProfessionDetail profession = this.dbHelper.getProfession(professionId);
			userInfo.setProfessionName(profession.getName());
			userInfo.setCategoryName(profession.getCategoryName());
			userInfo.setDatabaseName(updateInfo.getZipFileName());
			userInfo.setCategoryName(updateInfo.getCategoryName());
			// Course name details are saved before the download, so they stay stored even if a
			// later step fails.
			dbHelper.updateCourseName(userInfo);

			try {
				CourseInfo courseInfo = dbHelper.getCourseInfo(professionId);
				// Both branches store the same update details; only a missing row gets a new
				// CourseInfo, with the profession id as its course id.
				if (courseInfo == null) {
					// save
					courseInfo = new CourseInfo();
					courseInfo.setCourseId(professionId);
					courseInfo.setUpdateTime(dateFormat.format(new Date()));
					courseInfo.setUpdated(false);
					courseInfo.setVersion(updateInfo.getVersion());
					courseInfo.setQuestionCount(updateInfo.getQuestionCount());
					courseInfo.setFileSize(updateInfo.getImageSize());
					courseInfo.setRemark(updateInfo.getMessage());
					courseInfo.setFileUrl(updateInfo.getImageUrl());
					courseInfo.setFileName(updateInfo.getZipImageName());
					dbHelper.insertCourseInfo(courseInfo);
				} else {
					// update
					courseInfo.setUpdateTime(dateFormat.format(new Date()));
					courseInfo.setUpdated(false);
					courseInfo.setVersion(updateInfo.getVersion());
					courseInfo.setQuestionCount(updateInfo.getQuestionCount());
					courseInfo.setFileSize(updateInfo.getImageSize());
					courseInfo.setRemark(updateInfo.getMessage());
					courseInfo.setFileUrl(updateInfo.getImageUrl());
					courseInfo.setFileName(updateInfo.getZipImageName());
					dbHelper.updateCourseInfo(courseInfo);
				}

				File downloadDir = new File(NetworkHelper.getDownloadDir(), "");
				downloadFile = new File(downloadDir, updateInfo.getFileName());
				// Rejects a name that resolves outside the download folder, such as ../x.zip. In
				// that case downloadFile becomes null, message 12 is sent, and no download
				// happens.
				if (!isInsideDirectory(downloadDir, downloadFile))
					downloadFile = null;
				if (downloadFile != null)
					NetworkHelper.downloadToFile(updateInfo.getFileUrl(),
							downloadFile, progressDialog);
				else {
					Message message = Message.obtain();
					message.what = 12;
					handler.sendMessage(message);
					return result;
				}
				try {
					NetworkHelper.unzip(downloadFile.getPath(),
							NetworkHelper.getDatabaseDir());
				} catch (IOException e) {
					// An unzip failure returns false, and the finally block still deletes the
					// downloaded file.
					e.printStackTrace();
					return result;
				}
				// reopen the database
				if (DatabaseManager.database != null) {
					// The old connection is closed and cleared before the reopen; if opening the
					// new file then throws, DatabaseManager.database stays null.
					DatabaseManager.database.close();
					DatabaseManager.database = null;
				}
				// A fresh CourseStore reads the course name saved above, whose database name came
				// from the update info.
				CourseName current = new CourseStore(context)
						.getCourseName(AppPrefs.getProfessionId(context));
				if (current != null) {
					String databaseName = current.getDatabaseName();
					if (!StringUtil.isEmpty(databaseName)) {
						File databaseFile = new File(
								NetworkHelper.getDatabaseDir(), databaseName);
						try {
							DatabaseManager.database = SQLiteDatabase.openDatabase(
									databaseFile.getPath(), "", null, 16);
							DatabaseManager.database.resetPassword(AppPrefs
									.getDatabasePassword(context));
						} catch (Exception e) {
							e.printStackTrace();
							return result;
						}
					}
				}
				result = true;
			} catch (ApiException e) {
				e.printStackTrace();
			} finally {
				// Removes the downloaded package on every exit where downloadFile is set, whether
				// the sync succeeded or failed.
				if (downloadFile != null) {
					downloadFile.delete();
				}
			}
		}

		return result;
	}

	/**
	 * Appends a separator to the base so that a sibling folder such as downloads2 does not pass as
	 * inside downloads. An IOException from resolving either path counts as outside.
	 */
	private static boolean isInsideDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			if (!base.endsWith(File.separator))
				base = base + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	public final void toggleMenu() {
		slidingMenu.toggle();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		this.context = this;
		this.dbHelper = new CourseStore(this);

		FragmentTransaction fragmentTransaction = this
				.getSupportFragmentManager().beginTransaction();

		// left
		LeftMenuFragment leftFragment = new LeftMenuFragment();
		slidingMenu = (SlidingMenu) this.findViewById(R.id.slidingMenu);

		slidingMenu.setMenuView(this.getLayoutInflater().inflate(
				R.layout.fragment_menu_left, null));
		slidingMenu.setCenterView(this.getLayoutInflater().inflate(
				R.layout.fragment_center_frame, null));

		fragmentTransaction.replace(R.id.menu_left_frame, leftFragment);

		// center
		centerFragment = new CenterFragment();
		fragmentTransaction.replace(R.id.menu_center_frame, centerFragment);
		fragmentTransaction.commit();

		this.progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);

		progressDialog.setMessage("正在下载中...");
		this.dialogBuilder = new AlertDialog.Builder(this.context);
		dialogBuilder.setTitle("提示");
		dialogBuilder.setCancelable(false);

		this.userInfo = this.dbHelper.getCourseName(AppPrefs.getProfessionId(context));

		// first
		if (DatabaseManager.database == null) {
			// A sync starts only when no database is open and getDatabase also returns null; it
			// runs with a network, and without one message 11 is sent. If getDatabase succeeds, no
			// lock or version check runs in this call.
			if (DatabaseManager.getDatabase(context) == null) {
				if (NetworkHelper.isNetworkAvailable(context)) {
					// sync
					this.progressDialog.show();
					new CheckDataThread(this).start();
				} else {
					Toast.makeText(context, "检查没有网络，", Toast.LENGTH_LONG).show();
					Message message = Message.obtain();
					message.what = 11;
					handler.sendMessage(message);
				}
			}
		} else {
			// An already open database triggers the lock check for activated users and the version
			// check for everyone.
			if (this.userInfo != null && this.userInfo.isActivated()) {
				new LockCheckThread(this).start();
			}

			// check version
			new VersionCheckThread(this).start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Nothing runs on resume until a database is open.
		if (DatabaseManager.database != null) {
			new StatisticsThread(this).start();

			if (this.userInfo != null && this.userInfo.isActivated()) {
				Date paidDate, now;
				try {
					now = new Date();
					// A missing or empty expiry date leaves paidDate equal to now, so the
					// difference is 0 and the activation is revoked. A date an hour ahead gives a
					// positive difference and keeps it.
					paidDate = now;

					if (this.userInfo.getExpireDate() != null
							&& !"".equals(this.userInfo.getExpireDate()))
						paidDate = dateFormat.parse(this.userInfo.getExpireDate());

					if (paidDate.getTime() - now.getTime() <= 0) {
						this.userInfo.setActivated(false);
						this.dbHelper.updateCourseName(this.userInfo);

						Toast.makeText(context, "注册码已过有效期，请续费！",
								Toast.LENGTH_LONG).show();
					}
				} catch (ParseException e) {
					// An expiry string that does not match the pattern leaves the activation
					// unchanged.
					e.printStackTrace();
				}
			}
		}
	}
}
