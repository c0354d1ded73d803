/*
 * Builds an answer card: a grid of numbered buttons, one per question id passed in the intent,
 * coloured by the answer saved in the record table of the calling screen. onCreate decodes the
 * mode, the source screen and the paper id from the extras. onResume sets the submit button and
 * showAnswers from the paper's exam result, then starts CardLoadTask with this activity.
 * buildCards reads the fields onCreate fills, so it depends on onCreate having run.
 */
package com.ixmevio.latiku;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixmevio.latiku.base.BaseActivity;
import com.ixmevio.latiku.common.ActivityType;
import com.ixmevio.latiku.common.PaperMode;
import com.ixmevio.latiku.model.ErrorRecord;
import com.ixmevio.latiku.model.ExamAnswer;
import com.ixmevio.latiku.model.ExamResult;
import com.ixmevio.latiku.model.FavoriteRecord;
import com.ixmevio.latiku.model.PaperAnswer;
import com.ixmevio.latiku.model.Question;
import com.ixmevio.latiku.model.RecallRecord;
import com.ixmevio.latiku.network.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardActivity extends BaseActivity {

	/**
	 * When true, cards only tell answered from unanswered; when false, they also show right versus
	 * wrong. Only the non-Train branch of onResume changes it, so in Train mode it stays false.
	 */
	boolean showAnswers = false;
	List cardLayouts= new ArrayList();
	LinearLayout cardList;
	Button submitButton;
	int paperId = 0;
	/**
	 * Holds Integer question ids in paper order; index i becomes button i, labelled i+1.
	 */
	protected List paperQuestions;
	protected PaperMode mode;
	protected ActivityType fromActivity;

	void buildCards() {
		// Rows are collected in cardLayouts rather than added to cardList here, and clearing first
		// stops a repeat build from doubling the rows.
		cardLayouts.clear();
		LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int padding = DisplayUtil.dpToPx(this, 5.0f);
		// This placeholder row is replaced at index 0 before any cell is added, so it never
		// reaches cardLayouts; an empty question list yields no rows.
		LinearLayout row = new LinearLayout(this);
		for (int i = 0; i < paperQuestions.size(); i++) {
			// six cards per row
			if (i % 6 == 0) {
				row = new LinearLayout(this);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setPadding(padding, padding, padding, padding);
				cardLayouts.add(row);
			}
			LinearLayout cell = new LinearLayout(this);
			cell.setGravity(Gravity.CENTER);
			cell.setOrientation(LinearLayout.HORIZONTAL);
			row.addView(cell, cellParams);
			Button button = new Button(this);
			// The tag keeps the zero-based index, so the shared click listener can tell which card
			// was pressed.
			button.setTag(Integer.valueOf(i));
			button.setText(String.valueOf(i + 1));
			button.setTextSize(12.0f);
			button.setGravity(Gravity.CENTER);
			button.setPadding(0, 0, 0, 0);
			int questionId = (Integer) paperQuestions.get(i);
			Question question = paperStore.getQuestion(questionId, Boolean.valueOf(false));
			String answer = "";
			// A missing record leaves the answer empty. PaperActivity, RandomActivity and a null
			// source all fall through to the PaperAnswer table.
			if (fromActivity == ActivityType.RecallActivity) {
				RecallRecord record = userDb.getRecallRecord(questionId);
				if (record != null) {
					answer = record.getAnswer();
				}
			} else if (fromActivity == ActivityType.ErrorActivity) {
				ErrorRecord record = userDb.getErrorRecord(questionId);
				if (record != null) {
					answer = record.getAnswer();
				}
			} else if (fromActivity == ActivityType.FavoriteActivity) {
				FavoriteRecord record = userDb.getFavoriteRecord(questionId);
				if (record != null) {
					answer = record.getAnswer();
				}
			} else if (fromActivity == ActivityType.ExamActivity) {
				ExamAnswer record = userDb.getExamAnswer(questionId);
				if (record != null) {
					answer = record.getAnswer();
				}
			} else {
				PaperAnswer record = userDb.getPaperAnswer(questionId);
				if (record != null) {
					answer = record.getAnswer();
				}
			}
			// Before submission outside Train mode, answered cards get card_2 and unanswered
			// card_1. Otherwise an answer equal to the question's answer gets card_3, and any
			// other non-empty answer gets card_4.
			if (showAnswers) {
				if (answer.equals("")) {
					button.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_1));
				} else {
					button.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_2));
				}
			} else if (answer.equals("")) {
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_1));
			} else if (question.getAnswer().equals(answer)) {
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_3));
			} else {
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_4));
			}
			button.setOnClickListener(new CardClickListener(this));
			cell.addView(button, buttonParams);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answercard);
		initView();
		paperQuestions = (List)getIntent().getSerializableExtra("List");
		String modeString= getIntent().getExtras().getString("Mode");
		String fromActString= getIntent().getExtras().getString("FromActivity");
		// A Mode value matching none of the three leaves mode null, which onResume treats like any
		// non-Train mode.
		if (modeString.equals("Exam")) {
			mode = PaperMode.Exam;
		} else if (modeString.equals("ReadyOnly")) {
			mode = PaperMode.ReadyOnly;
		} else if (modeString.equals("Train")) {
			mode = PaperMode.Train;
		}
		if (fromActString.equals("ErrorActivity")) {
			fromActivity = ActivityType.ErrorActivity;
		} else if (fromActString.equals("ExamActivity")) {
			fromActivity = ActivityType.ExamActivity;
		} else if (fromActString.equals("FavoriteActivity")) {
			fromActivity = ActivityType.FavoriteActivity;
		} else if (fromActString.equals("PaperActivity")) {
			fromActivity = ActivityType.PaperActivity;
		} else if (fromActString.equals("RandomActivity")) {
			fromActivity = ActivityType.RandomActivity;
		} else if (fromActString.equals("RecallActivity")) {
			fromActivity = ActivityType.RecallActivity;
		}
		paperId = getIntent().getIntExtra("PaperID", 0);
		titleView.setText("答题卡");
		cardList = (LinearLayout)findViewById(R.id.cardlist);
		submitButton = (Button)findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (mode!=PaperMode.Train) {
				ExamResult result = userDb.getExamResult(paperId);
				submitButton.setVisibility(View.VISIBLE);
				if (result!=null && result.isSubmitted()) {
					submitButton.setText("查看结果");
					showAnswers = false;
				} else {
					showAnswers = true;
					submitButton.setText("提交试卷");
				}
			}
			new CardLoadTask(this).execute(new Void[] {});	
		} catch (Exception ex) {}
	}

}
