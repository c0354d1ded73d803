/*
 * Drives the exam screens against paper 4, an eleven-question mock paper. It covers the list and
 * its buttons, building a paper from counts typed per question type, a countdown that keeps the
 * spent time across pause and restart, and scoring when time runs out. Helpers read list rows,
 * check the next started activity, advance the main looper's clock, and tap option views by their
 * letter tags inside the page tagged with its position.
 */
package com.ixmevio.latiku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.ixmevio.latiku.common.ActivityType;
import com.ixmevio.latiku.model.PaperItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;

public class ExamTest extends AppTest {

	/** The title and the summary of a row of the exam list. */
	static String row(ExamListActivity list, int i) {
		// Builds a fresh row view from the adapter; its text is the title and the summary joined
		// by one space.
		View row = list.adapter.getView(i, null, list.listView);
		return ((TextView) row.findViewById(R.id.tvItemTitle)).getText() + " " + ((TextView) row.findViewById(R.id.tvItemSummary)).getText();
	}

	static Intent next(Activity activity, Class<?> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void idle(int seconds) {
		// Advancing the looper clock fires the countdown's posted ticks, so idling n seconds takes
		// n seconds off the timer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static ActivityController<ExamActivity> exam() throws Exception {
		ActivityController<ExamActivity> c = Robolectric.buildActivity(ExamActivity.class,
				new Intent().putExtra("PaperID", 4)).setup();
		// Waits until the paper's eleven question ids have loaded off the main thread.
		await(() -> c.get().questionIds.size() == 11);
		return c;
	}

	/** Taps these option letters on the page at this position. */
	static void tap(ExamActivity exam, int position, String... letters) {
		// QuestionPager jumps without animation, and the page for that position is then found by
		// its tag.
		exam.questionView.setCurrentItem(position);
		for (String letter : letters)
			exam.questionView.findViewWithTag(position).findViewWithTag(letter).performClick();
	}

	@Test
	public void listShowsPapersAndOpensThem() throws Exception {
		openSubject();
		ExamListActivity list = start(ExamListActivity.class, null);
		await(() -> list.items.size() == 1);
		assertEquals("模拟试卷一 未交卷， 总分：14， 总时：60， 已做：0", row(list, 0));
		assertEquals(View.GONE, list.emptyView.getVisibility());
		list.rightButton.performClick();
		next(list, ExamCreateActivity.class);
		// A click on position 0 opens the exam screen for that row's paper, id 4.
		list.listView.performItemClick(null, 0, 0);
		assertEquals(4, next(list, ExamActivity.class).getIntExtra("PaperID", 0));
	}

	@Test
	public void createStoresAPaperWithTheTypedCounts() throws Exception {
		openSubject();
		ActivityController<ExamListActivity> lc = Robolectric.buildActivity(ExamListActivity.class).setup();
		ExamListActivity list = lc.get();
		await(() -> list.items.size() == 1);
		ExamCreateActivity create = start(ExamCreateActivity.class, null);
		// Opening the create screen in the trial version shows the trial notice at once.
		assertEquals("体验版本，只能试用部分题目。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("模拟考试1", create.paperNameInput.getText().toString());
		assertEquals("60", create.timeInput.getText().toString());
		String[] names = { "单项选择题", "多项选择题", "判断题" }, counts = { "5", "3", "3" }, typed = { "7", "2", "3" };
		assertEquals(3, create.templateLayout.getChildCount());
		for (int i = 0; i < 3; i++) {
			View row = create.templateLayout.getChildAt(i);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.tvName)).getText().toString());
			EditText number = (EditText) row.findViewById(R.id.etNumber);
			assertEquals(counts[i], number.getText().toString());
			number.setText(typed[i]);
		}
		// An empty time must be refused with a toast, leaving the screen open, rule 1's count at 5
		// and only one paper stored.
		create.timeInput.setText("");
		create.createButton.performClick();
		assertFalse(create.isFinishing());
		assertEquals("请填写题数和考试时间", ShadowToast.getTextOfLatestToast());
		assertEquals(5, create.paperStore.getScoringRule(1).getQuestionCount());
		assertEquals(1, create.paperStore.getPaperCount());
		create.paperNameInput.setText("周末测验");
		create.timeInput.setText("30");
		create.createButton.performClick();
		assertTrue(create.isFinishing());
		Map<Integer, Integer> byRule = new HashMap<>();
		// Counts paper 5's items per scoring rule. Rule 1 gets five items though seven were typed,
		// and rules 2 and 3 get the typed 2 and 3; the typed 7 is still saved as rule 1's count.
		for (PaperItem item : create.paperStore.getPaperItems(5))
			byRule.merge(create.paperStore.getPaperItem(item.getId()).getRuleId(), 1, Integer::sum);
		assertEquals(Map.of(1, 5, 2, 2, 3, 3), byRule);
		assertEquals(7, create.paperStore.getScoringRule(1).getQuestionCount());
		// Pausing and resuming makes the list reload. The new total is 12 = 5×1 + 2×2 + 3×1, at
		// the one point per single or true-false question and two per multiple-choice question
		// that give paper 4 its 14 = 5 + 3×2 + 3.
		lc.pause().resume();
		await(() -> list.items.size() == 2);
		assertEquals("周末测验 未交卷， 总分：12， 总时：30， 已做：0", row(list, 1));
	}

	@Test
	public void examCountsDownStoresAnswersAndTimeAndSubmitsFromTheCard() throws Exception {
		openSubject();
		ActivityController<ExamActivity> c = exam();
		ExamActivity exam = c.get();
		assertEquals("1/11", exam.positionView.getText().toString());
		// Five seconds off the sixty-minute timer give 0:59:55.
		idle(5);
		assertEquals("0:59:55", exam.cardButton.getText().toString());
		tap(exam, 0, "A");
		tap(exam, 5, "B", "A");
		assertEquals("6/11", exam.positionView.getText().toString());
		PaperTest.pick(exam, PaperTest.card(exam, exam.cardButton), 0);
		assertEquals("1/11", exam.positionView.getText().toString());
		assertEquals("A", exam.userDb.getAnswer(ActivityType.ExamActivity, 21));
		assertEquals("AB", exam.userDb.getAnswer(ActivityType.ExamActivity, 26));
		// Stopping saves the 5 seconds spent, and the 10 idle seconds while stopped are not
		// counted. Two more seconds after restart then show 0:59:53, and submitting stores 7.
		c.pause().stop();
		assertEquals(5, exam.userDb.getExamResult(4).getSpendTime());
		idle(10);
		c.restart().resume();
		idle(2);
		assertEquals("0:59:53", exam.cardButton.getText().toString());
		exam.cardButton.performClick();
		Intent card = next(exam, AnswerCardActivity.class);
		assertEquals(11, ((List) card.getSerializableExtra("List")).size());
		c.pause();
		AnswerCardActivity answerCard = Robolectric.buildActivity(AnswerCardActivity.class, card).setup().get();
		await(() -> answerCard.cardList.getChildCount() == 2);
		answerCard.submitButton.performClick();
		assertEquals(4, next(answerCard, ExamResultActivity.class).getIntExtra("PaperID", 0));
		assertEquals(7, exam.userDb.getExamResult(4).getSpendTime());
	}

	@Test
	public void timeUpScoresByTheRulesOnceAndTheExamTurnsReadOnly() throws Exception {
		openSubject();
		ActivityController<ExamActivity> c = exam();
		ExamActivity exam = c.get();
		tap(exam, 0, "A"); // right: +1
		tap(exam, 1, "A"); // wrong, no penalty
		tap(exam, 5, "A", "C"); // of ABC: 2 x 0.5
		tap(exam, 6, "A", "B", "D"); // right: +2
		tap(exam, 7, "C", "C"); // un-chosen: unanswered
		tap(exam, 8, "B"); // wrong: -0.5
		tap(exam, 9, "B"); // right: +1
		// One second past the hour ends the exam. The inline notes add up to 1 + 0 + 1 + 2 − 0.5 +
		// 1 = 4.5 over six answered questions; position 7 is left out.
		idle(3601);
		Intent intent = next(exam, ExamResultActivity.class);
		c.pause().stop();
		ExamResultActivity result = Robolectric.buildActivity(ExamResultActivity.class, intent).setup().get();
		await(() -> !result.loadingDialog.isShowing());
		assertEquals("32", result.sumView.getText().toString());
		assertEquals("总分数：14", result.scoreView.getText().toString());
		assertEquals("总时间：60", result.timeView.getText().toString());
		assertEquals("总题量：11", result.numberView.getText().toString());
		assertEquals("得分：4.5", result.obtainScoreView.getText().toString());
		// The time used is the full 60 minutes, since the clock ran out.
		assertEquals("用时：60", result.spendTimeView.getText().toString());
		assertEquals("已做：6", result.writtenNumberView.getText().toString());
		assertTrue(exam.userDb.getExamResult(4).isSubmitted());
		// Reopening the submitted paper freezes its timer at 1:00:00 and disables the options.
		ExamActivity done = exam().get();
		idle(2);
		assertEquals("1:00:00", done.cardButton.getText().toString());
		assertFalse(done.questionView.findViewWithTag(done.currentPosition).findViewWithTag("A").isEnabled());
		// Changing question 22's answer after submission must not move the stored 4.5; the score
		// is kept from the scoring done once at submit.
		exam.userDb.saveAnswer(ActivityType.ExamActivity, 4, 22, "B");
		ExamResultActivity again = start(ExamResultActivity.class, intent);
		await(() -> !again.loadingDialog.isShowing());
		assertEquals("得分：4.5", again.obtainScoreView.getText().toString());
		ExamListActivity list = start(ExamListActivity.class, null);
		await(() -> list.items.size() == 1);
		assertEquals("模拟试卷一 已交卷， 得分：4.5， 耗时：60， 正确率：67", row(list, 0));
	}
}
