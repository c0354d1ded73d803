package com.ixmevio.latiku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixmevio.latiku.common.ActivityType;
import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.db.CourseStore;
import com.ixmevio.latiku.model.*;
import com.ixmevio.latiku.network.NetworkHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

public class ScreensTest extends AppTest {

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void historyShowsOpenedPapersUnderTheirDateAndReopensThem() throws Exception {
		MainActivity main = openSubject();
		HistoryRecord gone = new HistoryRecord();
		gone.setId(9);
		gone.setProfessionId(6);
		gone.setPaperId(99);
		new CourseStore(main).insertHistory(gone);
		start(PaperActivity.class, new Intent(main, PaperActivity.class).putExtra("PaperID", 2));
		HistoryActivity history = start(HistoryActivity.class, null);
		await(() -> !history.items.isEmpty() && !history.loadingDialog.isShowing());
		assertEquals(1, history.items.size());
		HistoryRecord r = (HistoryRecord) history.items.get(0);
		View screen = history.getWindow().getDecorView();
		for (String s : new String[] { "第二章 综合练习", r.getDate(), r.getTime() })
			assertNotNull(s, findText(screen, s));
		((StickyListHeadersListView) history.findViewById(R.id.lvStickylist)).getWrappedList().performItemClick(null, 0, 0);
		Intent next = shadowOf(history).getNextStartedActivity();
		assertEquals(PaperActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getSerializableExtra("PaperID"));
	}

	@Test
	public void activationShowsTheCourseAndTheServersAnswer() throws Exception {
		MainActivity main = openSubject();
		CourseStore store = new CourseStore(main);
		CourseName course = store.getCourseName(6);
		course.setRegCode("AB");
		store.updateCourseName(course);
		ActiveActivity active = start(ActiveActivity.class, null);
		assertEquals("教师资格", text(active, R.id.tvCourseName));
		assertEquals(AppPrefs.getMachineCode(main), text(active, R.id.tvMachineID));
		assertEquals("AB", text(active, R.id.etRegcode));
		assertEquals("2", text(active, R.id.tvLength));
		active.regCodeInput.setText("ABC12");
		assertEquals("5", text(active, R.id.tvLength));
		active.activeButton.performClick();
		await(() -> "注册码无效".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(store.getCourseName(6).isActivated());
		assertTrue(active.activeButton.isEnabled() && active.regCodeInput.isEnabled());
		NetworkHelper.activeUrl = server.url("none");
		active.activeButton.performClick();
		await(() -> "网络异常请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
	}

	static void refused(Activity cloud) {
		for (int id : new int[] { R.id.btnUp, R.id.btnDown }) {
			ShadowToast.reset();
			cloud.findViewById(id).performClick();
			assertEquals("体验版本不支持本功能", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void cloudSyncIsRefusedToATrialAndKeepsRecordsOnTheServer() throws Exception {
		refused(start(CloudActivity.class, null));
		MainActivity main = openSubject();
		refused(start(CloudActivity.class, null));
		assertTrue(server.cloud.isEmpty());

		CourseStore store = new CourseStore(main);
		store.saveAnswer(ActivityType.PaperActivity, 1, 3, "C");
		Map<String, String> params = new HashMap<String, String>();
		params.put("machinecode", "M");
		params.put("courseid", "6");
		params.put("data", store.exportRecords());
		NetworkHelper.httpPost(NetworkHelper.cloudUrl, params);
		store.clear("paper_answer");
		File file = NetworkHelper.downloadFile(NetworkHelper.cloudUrl + "?machinecode=M&courseid=6",
				NetworkHelper.getDownloadDir(), "cloud.json", new ProgressDialog(main));
		store.importRecords(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		assertEquals("C", store.getAnswer(ActivityType.PaperActivity, 3));
	}

	@Test
	public void clearDeletesOnlyTheTickedKindsOfTheCurrentSubject() throws Exception {
		MainActivity main = openSubject();
		CourseStore store = new CourseStore(main);
		ActivityType[] types = ActivityType.values();
		AppPrefs.setProfessionId(main, 5);
		store.saveAnswer(ActivityType.PaperActivity, 1, 1, "B");
		AppPrefs.setProfessionId(main, 6);
		for (ActivityType type : types)
			store.saveAnswer(type, 1, 1, type.name());
		start(PaperActivity.class, new Intent(main, PaperActivity.class).putExtra("PaperID", 1));
		ClearActivity clear = start(ClearActivity.class, null);
		clear.paperBox.setChecked(true);
		clear.favoriteBox.setChecked(true);
		clear.examBox.setChecked(true);
		clear.clearButton.performClick();
		assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
		String kept = "";
		for (ActivityType type : types)
			kept += store.getAnswer(type, 1);
		assertEquals("ErrorActivityRecallActivity", kept);
		assertEquals(1, store.getHistory().size());
		AppPrefs.setProfessionId(main, 5);
		assertEquals("B", store.getAnswer(ActivityType.PaperActivity, 1));
	}

	@Test
	public void feedbackSubmitThanksAndCloses() {
		FeedbackActivity feedback = start(FeedbackActivity.class, null);
		feedback.findViewById(R.id.btnSubmit).performClick();
		assertEquals("提交完成", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void aboutShowsTheVersionAndHelpItsText() {
		assertEquals("题库宝1.0", text(start(AboutusActivity.class, null), R.id.tvVersion));
		HelpActivity help = start(HelpActivity.class, null);
		assertEquals("功能介绍", help.titleView.getText().toString());
		ArrayList<View> found = new ArrayList<View>();
		help.getWindow().getDecorView().findViewsWithText(found, "云同步：", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
	}
}
