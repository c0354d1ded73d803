package com.ixmevio.latiku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ReviewTest extends AppTest {

	/** Paper 1 practised in PaperActivity, its first question shown. */
	ActivityController<PaperActivity> practise() throws Exception {
		openSubject();
		ActivityController<PaperActivity> c = Robolectric.buildActivity(PaperActivity.class,
				new Intent().putExtra("PaperID", 1)).setup();
		await(() -> c.get().questionIds.size() > 0);
		return c;
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void wrongAnswersAreRetriedAndDroppedOnceRight() throws Exception {
		ActivityController<PaperActivity> paper = practise();
		paper.get().questionView.findViewWithTag(0).findViewWithTag("B").performClick();
		paper.get().questionView.setCurrentItem(1);
		paper.get().questionView.findViewWithTag(1).findViewWithTag("A").performClick();
		paper.pause().stop().destroy();
		ActivityController<ErrorListActivity> lc = Robolectric.buildActivity(ErrorListActivity.class).setup();
		ErrorListActivity list = lc.get();
		await(() -> list.items.size() == 1);
		assertNotNull(findText(list.listView, "章节练习"));
		assertNotNull(findText(list.listView, "第一章 基础知识"));
		assertNotNull(findText(list.listView, "共2 题"));
		shadowOf(list.listView.getWrappedList()).performItemClick(0);
		ErrorActivity error = start(ErrorActivity.class, shadowOf(list).getNextStartedActivity());
		await(() -> error.questionIds.size() == 2);
		assertEquals("1/2", text(error.positionView));
		error.questionView.setCurrentItem(1);
		error.questionView.findViewWithTag(1).findViewWithTag("B").performClick();
		PaperTest.pick(error, PaperTest.card(error, error.cardButton), 0);
		assertEquals("1/2", text(error.positionView));
		error.questionView.findViewWithTag(0).findViewWithTag("A").performClick();
		assertEquals("A", error.userDb.getErrorRecord(1).getAnswer());
		assertEquals(View.VISIBLE, error.questionView.findViewWithTag(0).findViewById(R.id.tvAnalysis).getVisibility());
		error.cardButton.performClick();
		assertEquals("ErrorActivity", shadowOf(error).getNextStartedActivity().getStringExtra("FromActivity"));
		lc.pause().resume();
		await(() -> list.items.isEmpty());
		assertNull(list.userDb.getErrorRecord(1));
		assertEquals(View.VISIBLE, list.emptyView.getVisibility());
	}

	@Test
	public void favoritesArePagedAndDeleted() throws Exception {
		PaperActivity paper = practise().get();
		click(paper.lowerPanel, R.id.btnFavorite);
		assertEquals("已收藏", text(paper.findViewById(R.id.btnFavorite)));
		paper.questionView.setCurrentItem(1);
		click(paper.lowerPanel, R.id.btnFavorite);
		FavoriteListActivity list = start(FavoriteListActivity.class, null);
		await(() -> list.items.size() == 1);
		assertNotNull(findText(list.listView, "共2 题"));
		shadowOf(list.listView.getWrappedList()).performItemClick(0);
		FavoriteActivity fav = start(FavoriteActivity.class, shadowOf(list).getNextStartedActivity());
		await(() -> fav.questionIds.size() == 2);
		assertEquals("1/2", text(fav.positionView));
		fav.questionView.setCurrentItem(1);
		assertEquals("2/2", text(fav.positionView));
		fav.topButton.performClick();
		assertEquals("1/1", text(fav.positionView));
		assertNull(fav.userDb.getFavoriteRecord(2));
		assertNotNull(fav.userDb.getFavoriteRecord(1));
		fav.topButton.performClick();
		assertTrue(fav.questionIds.isEmpty());
		fav.topButton.performClick();
		assertNull(fav.userDb.getFavoriteRecord(1));
	}

	@Test
	public void notesAreSavedAndUpdated() throws Exception {
		PaperActivity paper = practise().get();
		click(paper.lowerPanel, R.id.btnNote);
		Intent intent = shadowOf(paper).getNextStartedActivity();
		String shown = "";
		for (String s : new String[] { "借方在左", "借方在左边" }) {
			NoteActivity note = start(NoteActivity.class, intent);
			assertEquals(shown, note.contentEdit.getText().toString());
			note.contentEdit.setText(shown = s);
			note.saveButton.performClick();
			assertTrue(note.isFinishing());
			assertEquals(s, note.userDb.getNote(1).getContent());
		}
	}

	@Test
	public void errorReportsNeedAnActivatedCourse() throws Exception {
		PaperActivity paper = practise().get();
		paper.questionView.setCurrentItem(7); // paper item 10: question 11, a true/false one
		click(paper.lowerPanel, R.id.btnFeederror);
		FeederrorActivity feed = start(FeederrorActivity.class, shadowOf(paper).getNextStartedActivity());
		feed.contentEdit.setText("答案应为借方");
		feed.saveButton.performClick();
		assertEquals("体验版本不支持本功能", ShadowToast.getTextOfLatestToast());
		assertTrue(server.reports.isEmpty());
		new FeedbackUploadThread(new FeedbackErrorSubmitListener(feed)).run();
		Map<String, String> r = server.reports.get(0);
		assertEquals("11", r.get("ItemID"));
		assertEquals("3", r.get("PatternType"));
		assertEquals("6", r.get("CourseID"));
		assertEquals("答案应为借方", r.get("Remark"));
	}
}
