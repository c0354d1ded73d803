/*
 * Tests the main screen and its bank download: the side menu and its entries, answer statistics,
 * and downloading then reopening the bank. It also covers failures that close the screen, the
 * service that fetches course images, a newer bank version offered as an update, and revoking a
 * locked or expired registration.
 */
package com.ixmevio.latiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.ixmevio.latiku.common.ActivityType;
import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.db.CourseStore;
import com.ixmevio.latiku.db.DatabaseManager;
import com.ixmevio.latiku.db.LocalDatabase;
import com.ixmevio.latiku.model.CourseName;
import com.ixmevio.latiku.network.NetworkHelper;
import com.ixmevio.latiku.service.MyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainTest extends AppTest {

	static MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Walks the view tree depth-first, gathering each view whose tag is a String; the menu entries
	 * carry the simple name of the activity they open.
	 */
	static void collectTagged(View view, List<View> tagged) {
		if (view.getTag() instanceof String)
			tagged.add(view);
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				collectTagged(((android.view.ViewGroup) view).getChildAt(i), tagged);
	}

	@Test
	public void mainScreenTogglesItsMenuOpensEveryScreenAndShowsStatistics() throws Exception {
		MainActivity main = openSubject();
		View menu = main.findViewById(R.id.menu_left_frame);
		assertEquals(View.GONE, menu.getVisibility());
		main.findViewById(R.id.btnMenu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		List<View> entries = new ArrayList<View>();
		collectTagged(main.getWindow().getDecorView(), entries);
		assertEquals(12, entries.size());
		for (View entry : entries) {
			entry.performClick();
			// Each entry's tag, prefixed with the app package, must match the class name of the
			// activity its click starts.
			assertEquals("com.ixmevio.latiku." + entry.getTag(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// four of the bank's twenty questions answered, one of them right
		CourseStore store = new CourseStore(main);
		// Question 1 gets A, which counts as right, and questions 2 to 4 get X. That makes 4 of 20
		// answered, 20%, and 1 of 4 right, 25%.
		store.saveAnswer(ActivityType.PaperActivity, 1, 1, "A");
		for (int id = 2; id <= 4; id++)
			store.saveAnswer(ActivityType.PaperActivity, 1, id, "X");
		// A new main screen reads the statistics afresh; they arrive asynchronously, hence the
		// wait.
		MainActivity again = startMain();
		TextView answered = (TextView) again.findViewById(R.id.tvAnswered);
		await(() -> answered.getText().toString().equals("已做：20%"));
		assertEquals("正确率：25%", ((TextView) again.findViewById(R.id.tvRight)).getText().toString());
	}

	@Test
	public void firstStartDownloadsTheBankAndTheNextStartOpensItFromDisk() throws Exception {
		MainActivity main = openSubject();
		assertEquals("数据库下载完成", ShadowToast.getTextOfLatestToast());
		assertEquals(20, new LocalDatabase(main).getAllQuestions().size());
		assertEquals(1, new CourseStore(main).getCourseInfo(6).getVersion());
		// The downloaded archive is deleted once it is unpacked.
		assertFalse(new File(NetworkHelper.getDownloadDir(), "course6.zip").exists());

		DatabaseManager.close();
		// With the bank closed and the server stopped, a new start must open the bank from disk
		// without showing progress.
		server.stop();
		MainActivity next = startMain();
		assertNotNull(DatabaseManager.database);
		assertFalse(next.progressDialog.isShowing());
		assertEquals(20, new LocalDatabase(next).getAllQuestions().size());
	}

	@Test
	public void downloadErrorsAreToldAndCloseTheScreen() throws Exception {
		// Adds course 1 directly and makes it current, skipping the catalogue, so each start
		// downloads its bank.
		new CourseStore(RuntimeEnvironment.getApplication()).addCourse(new CourseStore(RuntimeEnvironment.getApplication()).getProfession(1));
		AppPrefs.setProfessionId(RuntimeEnvironment.getApplication(), 1);

		// A file name climbing out of the download folder must fail with the file-creation toast,
		// and no file may appear at that path.
		server.fileName = "../../outside.zip";
		MainActivity escaping = startMain();
		await(() -> escaping.isFinishing());
		assertTrue(ShadowToast.showedToast("创建文件失败，请重启手机再试"));
		assertFalse(new File(NetworkHelper.getDownloadDir(), "../../outside.zip").exists());

		// a bank that can't be opened, then a broken archive over the bank left by it
		server.fileName = null;
		server.dbName = "missing.db";
		MainActivity unopened = startMain();
		await(() -> unopened.isFinishing());
		assertEquals("下载失败，请更换网络重试", ShadowToast.getTextOfLatestToast());
		server.dbName = null;
		server.broken = true;
		MainActivity broken = startMain();
		await(() -> broken.isFinishing());
		assertEquals("下载失败，请更换网络重试", ShadowToast.getTextOfLatestToast());
		// The bank that could not be opened left course1.db on disk; the delete must succeed.
		assertTrue(new File(NetworkHelper.getDatabaseDir(), "course1.db").delete());

		server.stop();
		MainActivity gone = startMain();
		await(() -> gone.isFinishing());
		assertEquals("下载失败，请更换网络重试", ShadowToast.getTextOfLatestToast());
		// With the server gone, the download fails and no bank is left open.
		assertNull(DatabaseManager.database);

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the screen toasts at once and then closes.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity offline = startMain();
		assertTrue(ShadowToast.showedToast("检查没有网络，"));
		await(() -> offline.isFinishing());
	}

	@Test
	public void courseFilesAreDownloadedByTheService() throws Exception {
		openSubject();
		// the course download thread starts the service after the bank's download is told
		Intent[] started = new Intent[1];
		// Polls until the download thread has asked for the service, keeping its intent.
		await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		Intent intent = started[0];
		assertEquals("images6.zip", intent.getStringExtra("FileName"));
		// Runs the service by hand, since Robolectric does not run started services; it should
		// unpack images6.zip into the image folder.
		Robolectric.buildService(MyService.class, intent).create().startCommand(0, 1);
		File image = new File(NetworkHelper.getImageDir(), "q15.png");
		await(() -> image.exists());
	}

	@Test
	public void aNewerBankVersionOffersTheUpdate() throws Exception {
		openSubject();
		ShadowAlertDialog.reset();
		startMain();
		// Gives the version check time to finish, then idles once; with the same version, no
		// dialog may appear.
		Thread.sleep(500);
		await(() -> true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		server.version = 2;
		startMain();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(dialog).getMessage().toString());
		// Declining only closes the dialog; the next start must offer the update again.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		await(() -> !dialog.isShowing());

		ShadowAlertDialog.reset();
		MainActivity main = startMain();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Accepting downloads version 2 of the bank; the wait ends once the stored version is 2
		// and progress is hidden.
		await(() -> new CourseStore(main).getCourseInfo(6).getVersion() == 2 && !main.progressDialog.isShowing());
		assertEquals(20, new LocalDatabase(main).getAllQuestions().size());
	}

	@Test
	public void aLockedOrExpiredRegistrationIsRevoked() throws Exception {
		MainActivity main = openSubject();
		CourseStore store = new CourseStore(main);
		CourseName course = store.getCourseName(6);
		course.setActivated(true);
		// The server answers this code as locked, so a start must clear the activation and toast
		// the lock message.
		course.setRegCode("LOCKED-CODE");
		course.setExpireDate("2099-01-01 00:00");
		store.updateCourseName(course);
		startMain();
		await(() -> !store.getCourseName(6).isActivated());
		await(() -> "该注册码已被锁定，请联系卖家。".equals(ShadowToast.getTextOfLatestToast()));

		// An expiry in the past is caught when the main screen starts; the asserts after it need
		// no wait.
		course.setExpireDate("2000-01-01 00:00");
		store.updateCourseName(course);
		DatabaseManager.close();
		startMain();
		assertFalse(store.getCourseName(6).isActivated());
		assertEquals("注册码已过有效期，请续费！", ShadowToast.getTextOfLatestToast());
	}
}
