/*
 * Runs a practice paper in the quiz pager and records study data around it. onCreate logs the
 * visit in the day's history record, restores the last position, warns trial users and starts
 * PaperLoadTask. getTrialQuestionIds picks the trial subset, and onDestroy turns stored wrong
 * answers into error records. onActivityResult jumps to a position sent back under request and
 * result code 1.
 */
package com.ixmevio.latiku;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixmevio.latiku.base.BaseQuizActivity;
import com.ixmevio.latiku.common.ActivityType;
import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.common.PaperMode;
import com.ixmevio.latiku.model.CourseName;
import com.ixmevio.latiku.model.ErrorRecord;
import com.ixmevio.latiku.model.HistoryRecord;
import com.ixmevio.latiku.model.PaperItem;
import com.ixmevio.latiku.model.PaperQuestion;
import com.ixmevio.latiku.model.Question;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaperActivity extends BaseQuizActivity {

	private PaperLoadTask loadTask;
	CourseName userInfo;

	// trial version: at most five items of types 1-3 and two of types 4, 6 and 7
	static List getTrialQuestionIds(PaperActivity activity) {
		List list = new ArrayList();
		int type7Count = 0;
		int type6Count = 0;
		int type4Count = 0;
		int type3Count = 0;
		int type2Count = 0;
		int type1Count = 0;
		// Items keep the order the store returns them in, so each cap keeps the first items of its
		// type; type 5 and any other type are dropped. For example, 7 type-1 items and 3 type-4
		// items give the first 5 and the first 2 ids, 7 in all.
		for (PaperItem item : (List<PaperItem>) activity.paperStore
				.getPaperItems(activity.paperId)) {
			switch (item.getType()) {
			case 1:
				if (type1Count < 5) {
					list.add(item.getId());
					type1Count++;
				}
				break;
			case 2:
				if (type2Count < 5) {
					list.add(item.getId());
					type2Count++;
				}
				break;
			case 3:
				if (type3Count < 5) {
					list.add(item.getId());
					type3Count++;
				}
				break;
			case 4:
				if (type4Count < 2) {
					list.add(item.getId());
					type4Count++;
				}
				break;
			case 6:
				if (type6Count < 2) {
					list.add(item.getId());
					type6Count++;
				}
				break;
			case 7:
				if (type7Count < 2) {
					list.add(item.getId());
					type7Count++;
				}
				break;
			default:
				break;
			}
		}
		return list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1 && resultCode == 1) {
			int position = data.getIntExtra("position", -1);
			if (position >= 0) {
				this.currentPosition = position;
				questionView.setCurrentItem(currentPosition);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paper);

		paperId = (Integer) getIntent().getSerializableExtra("PaperID");
		activityType = ActivityType.PaperActivity;
		paperMode = PaperMode.Train;

		this.initView();
		titleView.setText("题库练习");
		subtitleView.setVisibility(View.GONE);

		questionView.setOnPageListener(new PaperPageListener(this));
		topButton.setOnClickListener(new PaperSubmitClickListener(this));

		String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String nowTime = new SimpleDateFormat("HH:mm").format(new Date());

		int professionId = AppPrefs.getProfessionId(this);

		// History holds one record per profession, paper and day. The first visit of a day inserts
		// a record with a new id, and a later visit the same day only updates its time.
		HistoryRecord history = userDb.getHistory(professionId,
				paperId, nowDate);
		if (history == null) {
			int newId = userDb.nextHistoryId();
			history = new HistoryRecord();

			history.setId(newId);
			history.setProfessionId(professionId);
			history.setPaperId(paperId);
			history.setDate(nowDate);
			history.setTime(nowTime);
			userDb.insertHistory(history);
		} else {
			history.setTime(nowTime);
			userDb.updateHistory(history);
		}

		// The saved position is restored before the load task is started.
		currentPosition = userDb.getLastPosition(paperId);

		userInfo = userDb.getCourseName(professionId);
		// Users who are not activated get a notice that only part of the questions is shown.
		if (!userInfo.isActivated()) {
			dialogBuilder.setMessage("体验版本，只显示部分题目。");
			dialogBuilder.setNegativeButton("知道了",
					new PaperTrialDialogListener(this));

			dialogBuilder.create().show();
		}

		this.loadTask = new PaperLoadTask(this);
		this.loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		List<PaperQuestion> questions = this.userDb
				.getPaperAnswers(paperId);
		Question question;
		ErrorRecord errorRecord;
		for (PaperQuestion item : questions) {
			if (item == null)
				continue;
			question = this.paperStore.getQuestion(item.getQuestionId(),
					false);
			if (question == null)
				continue;

			// Only wrong answers are recorded; a correct answer leaves any existing error record
			// unchanged.
			if (!question.getAnswer().equals(item.getAnswer())) {
				errorRecord = this.userDb
						.getErrorRecord(item.getQuestionId());
				if (errorRecord != null) {
					// recordId marks the attempt last counted, so a later pass over the same
					// attempt does not count it again. For record 5, an error record already at
					// recordId 5 stays as it is, while one at recordId 4 with count 2 becomes
					// count 3 at recordId 5.
					if (errorRecord.getRecordId() == item.getRecordId()) {
						continue;
					} else {
						errorRecord
								.setErrorCount(errorRecord.getErrorCount() + 1);
						errorRecord.setRecordId(item.getRecordId());
						this.userDb.updateErrorRecord(errorRecord);
					}
				} else {
					// A first error for a question starts its count at 1 under the current
					// profession id.
					errorRecord = new ErrorRecord();
					errorRecord.setProfessionId(AppPrefs
							.getProfessionId(getApplicationContext()));
					errorRecord.setCreateTime(timeFormat.format(new Date()));
					errorRecord.setQuestionId(item.getQuestionId());
					errorRecord.setErrorCount(1);
					errorRecord.setPaperId(item.getPaperId());
					errorRecord.setRecordId(item.getRecordId());
					errorRecord.setRemark("");
					this.userDb.insertErrorRecord(errorRecord);
				}
			}
		}
	}

}
