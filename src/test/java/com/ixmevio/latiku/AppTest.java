package com.ixmevio.latiku;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevio.latiku.db.DatabaseManager;
import com.ixmevio.latiku.network.NetworkHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.Callable;

import stub.StubServer;

/**
 * Starts the stand-in server for each test and points the app at it; helpers to drive screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		NetworkHelper.verifyUrl = server.url("verify.ashx");
		NetworkHelper.activeUrl = server.url("active.ashx");
		NetworkHelper.versionUrl = server.url("version.ashx");
		NetworkHelper.checkUrl = server.url("check.ashx");
		NetworkHelper.feedbackErrorUrl = server.url("feederror.ashx");
		NetworkHelper.cloudUrl = server.url("cloud.ashx");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopServer() {
		server.stop();
		DatabaseManager.close();
	}

	/** Runs the main looper until the condition holds, giving background work time. */
	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(10);
		}
		assertTrue("timed out", false);
	}

	/** Chooses the first subject of the catalogue, as a new user does, and lets the main screen download its bank. */
	static MainActivity openSubject() throws Exception {
		ProfessionActivity profession = start(ProfessionActivity.class, null);
		await(() -> profession.items.size() > 0);
		View row = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) profession.findViewById(R.id.lvStickylist))
				.getAdapter().getView(0, null, null);
		row.performClick();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		await(() -> DatabaseManager.database != null && !main.progressDialog.isShowing());
		return main;
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The first view under root whose text is this, or null. */
	static View findText(View root, String text) {
		if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
