/*
 * Tests practice on past papers. It covers the paper list, answering with the analysis shown,
 * multiple-choice toggling, favorites, notes and error reports, and the error records and history
 * kept on close. It also covers the answer card, which moves the pager and submits an exam, and
 * the image viewer, which fits a picture and drags it. Helpers find the current page by its
 * position tag and run the answer card as its own activity, feeding its result back by hand.
 */
package com.ixmevio.latiku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.ixmevio.latiku.base.BaseQuizActivity;
import com.ixmevio.latiku.common.ActivityType;
import com.ixmevio.latiku.network.NetworkHelper;
import com.ixmevio.latiku.service.MyService;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class PaperTest extends AppTest {

	static ActivityController<PaperActivity> paper(int id) throws Exception {
		// Opens a paper by id and waits for its question ids to load off the main thread.
		ActivityController<PaperActivity> c = Robolectric.buildActivity(PaperActivity.class, new Intent().putExtra("PaperID", id)).setup();
		await(() -> c.get().questionIds.size() > 0);
		return c;
	}

	static View page(BaseQuizActivity a) {
		// QuestionPager tags each page with its position, so the current item finds the page
		// shown.
		return a.questionView.findViewWithTag(a.questionView.getCurrentItem());
	}

	static void tap(BaseQuizActivity a, String option) {
		page(a).findViewWithTag(option).performClick();
	}

	/** Opens the answer card by this button. */
	static AnswerCardActivity card(BaseQuizActivity a, View button) throws Exception {
		button.performClick();
		// The card is started for a result; its intent is replayed into a real AnswerCardActivity.
		AnswerCardActivity c = start(AnswerCardActivity.class, shadowOf(a).getNextStartedActivityForResult().intent);
		await(() -> c.cardList.getChildCount() > 0);
		return c;
	}

	/** Taps a card and hands its result to the quiz screen. */
	static void pick(BaseQuizActivity a, AnswerCardActivity c, int position) {
		c.cardList.findViewWithTag(position).performClick();
		assertTrue(c.isFinishing());
		// Hands the card's result back to the quiz screen, as the framework would after the card
		// finishes.
		shadowOf(a).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
	}

	static int colour(AnswerCardActivity c, int position) {
		// Returns the drawable a card's background came from, which tells the card states apart.
		return shadowOf(c.cardList.findViewWithTag(position).getBackground()).getCreatedFromResId();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static Intent next(android.app.Activity a, Class<?> type) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return i;
	}

	static String pos(BaseQuizActivity a) {
		return a.positionView.getText().toString();
	}

	@Test
	public void paperListOpensPaper() throws Exception {
		openSubject();
		PaperListActivity list = start(PaperListActivity.class, null);
		await(() -> list.items.size() == 3);
		ListView rows = list.listView.getWrappedList();
		await(() -> rows.getChildCount() > 0);
		View row = rows.getChildAt(0);
		assertNotNull(findText(row, "历年真题"));
		assertNotNull(findText(row, "2014年真题"));
		assertNotNull(findText(row, "共3题，已做0题"));
		rows.performItemClick(row, 0, 0);
		assertEquals(3, next(list, PaperActivity.class).getIntExtra("PaperID", 0));
		ExamListActivity exams = start(ExamListActivity.class, null);
		await(() -> exams.listView.getChildCount() == 1);
		assertNotNull(findText(exams.listView, "未交卷， 总分：14， 总时：60， 已做：0"));
	}

	@Test
	public void practisePaper() throws Exception {
		openSubject();
		ActivityController<PaperActivity> c = paper(1);
		PaperActivity a = c.get();
		AlertDialog trial = (AlertDialog) ShadowDialog.getShownDialogs().stream()
				.filter(d -> findText(d.getWindow().getDecorView(), "体验版本，只显示部分题目。") != null).findFirst().get();
		// Button −2 is the negative button; it dismisses the trial notice.
		trial.getButton(-2).performClick();
		await(() -> !trial.isShowing());
		assertEquals("1/11", pos(a));
		assertTrue(text(page(a), R.id.tvContent).startsWith("1. 会计的基本职能"));
		assertEquals(View.GONE, page(a).findViewById(R.id.tvAnalysis).getVisibility());
		tap(a, "B");
		assertEquals("B", a.userDb.getAnswer(ActivityType.PaperActivity, 1));
		// After a wrong B on question 1, the analysis appears with the right answer, A.
		assertTrue(text(page(a), R.id.tvAnalysis).startsWith("答案：A"));
		a.questionView.setCurrentItem(5);
		assertEquals("多选题", a.upperPanel.getText().toString());
		// Taps A, C, B, C; the second C unselects it, leaving AB saved for question 8.
		for (String o : "ACBC".split("")) tap(a, o);
		assertEquals("AB", a.userDb.getAnswer(ActivityType.PaperActivity, 8));
		a.questionView.setCurrentItem(2);
		assertEquals("3/11", pos(a));
		tap(a, "C");
		a.findViewById(R.id.btnFavorite).performClick();
		assertNotNull(a.userDb.getFavoriteRecord(3));
		assertEquals("已收藏", text(a.lowerPanel, R.id.btnFavorite));
		a.findViewById(R.id.btnFavorite).performClick();
		assertNull(a.userDb.getFavoriteRecord(3));
		a.findViewById(R.id.btnNote).performClick();
		assertEquals(3, next(a, NoteActivity.class).getIntExtra("PaperGroupItemID", 0));
		a.findViewById(R.id.btnFeederror).performClick();
		assertEquals(3, next(a, FeederrorActivity.class).getIntExtra("PaperGroupItemID", 0));
		a.menuButton.performClick();
		// Closing the paper records errors: two records for paper 1 after these answers.
		c.pause().stop().destroy();
		assertEquals(2, a.userDb.getErrorRecords(1).size());
		c = paper(1);
		// Reopening returns to the last position shown, 3/11.
		assertEquals("3/11", pos(c.get()));
		c.pause().stop().destroy();
		// Opening and closing again adds nothing to question 1's error count, and the history
		// keeps one entry.
		assertEquals(1, a.userDb.getErrorRecord(1).getErrorCount());
		assertEquals(1, a.userDb.getHistory().size());
	}

	@Test
	public void unChosenAnswerIsUnansweredAndTheFavoriteStays() throws Exception {
		openSubject();
		ActivityController<PaperActivity> c = paper(1);
		PaperActivity a = c.get();
		a.questionView.setCurrentItem(6);
		// Tapping D twice unselects it, so the question counts as unanswered and leaves no error
		// record.
		tap(a, "D");
		tap(a, "D");
		a.findViewById(R.id.btnFavorite).performClick();
		c.pause().stop().destroy();
		assertTrue(a.userDb.getErrorRecords(1).isEmpty());
		FavoriteActivity f = start(FavoriteActivity.class, new Intent().putExtra("PaperID", 1));
		await(() -> f.questionIds.size() == 1);
		// Unselecting in the favorites screen must not drop the favorite on question 9.
		tap(f, "D");
		tap(f, "D");
		assertNotNull(f.userDb.getFavoriteRecord(9));
	}

	@Test
	public void answerCardMovesPager() throws Exception {
		openSubject();
		PaperActivity a = paper(1).get();
		tap(a, "B");
		AnswerCardActivity c = card(a, a.topButton);
		// In practice mode the card has two children and no submit button.
		assertEquals(2, c.cardList.getChildCount());
		assertEquals(View.GONE, c.submitButton.getVisibility());
		pick(a, c, 1);
		assertEquals("2/11", pos(a));
		tap(a, "B");
		c = card(a, a.cardButton);
		// Position 0, answered wrong, shows card_4; position 1, answered, shows card_3; unanswered
		// position 2 shows card_1.
		assertEquals(R.drawable.card_4, colour(c, 0));
		assertEquals(R.drawable.card_3, colour(c, 1));
		assertEquals(R.drawable.card_1, colour(c, 2));
		pick(a, c, 0);
		assertEquals("1/11", pos(a));

		ActivityController<ExamActivity> ec = Robolectric.buildActivity(ExamActivity.class, new Intent().putExtra("PaperID", 4)).setup();
		ExamActivity e = ec.get();
		await(() -> e.questionIds.size() == 11);
		tap(e, "A");
		// In an exam, the analysis stays hidden after an answer.
		assertEquals(View.GONE, page(e).findViewById(R.id.tvAnalysis).getVisibility());
		c = card(e, e.cardButton);
		ec.pause();
		assertEquals("提交试卷", c.submitButton.getText().toString());
		assertEquals(R.drawable.card_2, colour(c, 0));
		// Submitting from the card scores the exam; the one right answer, A, gives 1.0.
		c.submitButton.performClick();
		start(ExamResultActivity.class, next(c, ExamResultActivity.class));
		await(() -> a.userDb.getExamResult(4).isSubmitted());
		assertEquals(1.0f, a.userDb.getExamResult(4).getScore(), 0);
		ec.resume();
		// Once the exam is submitted, the options are disabled, the analysis shows, and the card
		// offers the result instead of submitting.
		assertFalse(page(e).findViewWithTag("A").isEnabled());
		assertTrue(text(page(e), R.id.tvAnalysis).startsWith("答案：A"));
		c = card(e, e.cardButton);
		assertEquals("查看结果", c.submitButton.getText().toString());
		assertEquals(R.drawable.card_3, colour(c, 0));
	}

	@Test
	public void imageViewer() throws Exception {
		MainActivity m = openSubject();
		Intent[] service = new Intent[1];
		// Waits for the bank download to request the image service, then runs it to unpack
		// q15.png.
		await(() -> (service[0] = shadowOf(m.getApplication()).getNextStartedService()) != null);
		Robolectric.buildService(MyService.class, service[0]).create().startCommand(0, 1);
		String file = NetworkHelper.getImageDir() + "q15.png";
		await(() -> new File(file).exists());
		PaperActivity a = paper(2).get();
		page(a).findViewById(R.id.ivImage).performClick();
		Intent i = next(a, DragImageActivity.class);
		assertEquals(file, i.getStringExtra("fileName"));
		DragImageActivity d = start(DragImageActivity.class, i);
		// Waits until the fitted matrix has replaced the identity.
		await(() -> !d.imageView.getImageMatrix().isIdentity());
		float[] fit = new float[9], moved = new float[9];
		d.imageView.getImageMatrix().getValues(fit);
		// Value 0 is the x scale; it equals the screen width over 64, so the width ratio is the
		// smaller one in fitScreen.
		assertEquals(d.screenWidth / 64f, fit[0], 0.01);
		d.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		d.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 30, 50, 0));
		d.imageView.getImageMatrix().getValues(moved);
		// A down at (10,10) then a move to (30,50) shifts the translation, values 2 and 5, by 20
		// and 40.
		assertEquals(fit[2] + 20, moved[2], 0.01);
		assertEquals(fit[5] + 40, moved[5], 0.01);
		d.findViewById(R.id.btnClose).performClick();
		assertTrue(d.isFinishing());
	}
}
