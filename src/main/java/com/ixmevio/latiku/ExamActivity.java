/*
 * Runs a timed mock exam for the paper id in the PaperID extra. onCreate makes sure an ExamResult
 * row exists, restores the last page and starts ExamLoadTask. onResume rereads that row and either
 * starts a countdown for the time left or, once submitted, makes the pager read-only and shows
 * time spent. onPause saves elapsedSeconds into the row and stops the timer. The timer, listeners
 * and task all receive this activity.
 */
package com.ixmevio.latiku;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.ixmevio.latiku.base.BaseQuizActivity;
import com.ixmevio.latiku.common.ActivityType;
import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.common.PaperMode;
import com.ixmevio.latiku.model.ExamConfig;
import com.ixmevio.latiku.model.ExamResult;

public class ExamActivity extends BaseQuizActivity {

	private ExamLoadTask loadTask;
	ExamCountDownTimer countDownTimer;
	int remainingSeconds = 0;	
	int elapsedSeconds = 0;	
	private ExamResult paperRecord;
	
	final void updateTimeDisplay() {
		// Splits remainingSeconds into hours, minutes and seconds: 3725 gives 1, 2 and 5, shown as
		// 1:02:05 on the card button.
		int h = remainingSeconds/(60*60);
		int m = (remainingSeconds - h*60*60)/60;
		int s = (remainingSeconds - h*60*60 - m*60)%60;
		String timeDisplay = ""+h+":"+(m<10?"0":"")+m+":"+(s<10?"0":"")+s;
		cardButton.setText(timeDisplay);		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==1 && resultCode==1) {
			int position = data.getIntExtra("position", -1);
			if (position>=0) {
				currentPosition = position;
				questionView.setCurrentItem(currentPosition);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paper);
		activityType = ActivityType.ExamActivity;
		paperMode = PaperMode.Exam;
		paperId = (Integer)getIntent().getSerializableExtra("PaperID");
		initView();
		paperRecord = userDb.getExamResult(paperId);
		// On a first visit a zeroed, unsubmitted record is stored, so onResume finds a row for
		// this paper.
		if (paperRecord==null) {
			paperRecord = new ExamResult();
			paperRecord.setCourseId(AppPrefs.getProfessionId(context));
			paperRecord.setScore(0f);
			paperRecord.setPaperId(paperId);
			paperRecord.setAnswerCount(0);
			paperRecord.setSpendTime(0);
			paperRecord.setSubmitted(false);
			userDb.addExamResult(paperRecord);
		}
		titleView.setText("模拟考试");
		topButton.setVisibility(View.GONE);
		questionView.setOnPageListener(new ExamPageListener(this));
		Drawable drawable = getResources().getDrawable(R.drawable.time);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置图片参数 
		cardButton.setCompoundDrawables(null, drawable, null, null); //设置到上方
		cardButton.setOnClickListener(new ExamCardClickListener(this));
		currentPosition = userDb.getLastPosition(paperId);
		// load
		loadTask = new ExamLoadTask(this);
		loadTask.execute(new Void[] {});
	}

	@Override
	protected void onPause() {
		super.onPause();		
		if (!paperRecord.isSubmitted()) {
			paperRecord.setSpendTime(elapsedSeconds);
			userDb.updateExamResult(paperRecord);			
		}
		if (countDownTimer!=null) {
			countDownTimer.cancel();
			countDownTimer=null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// check already submitted
		paperRecord = userDb.getExamResult(paperId);
		if (!paperRecord.isSubmitted()) {
			ExamConfig config = paperStore.getPaper(paperId);
			elapsedSeconds = paperRecord.getSpendTime();
			// Time left is the paper's total minutes less the time already spent. For example, 90
			// minutes with 600 seconds spent gives 4800 seconds, so the timer receives 4800000
			// milliseconds.
			remainingSeconds = config.getTotalTime()*60 - elapsedSeconds;
			countDownTimer = new ExamCountDownTimer(this, remainingSeconds*1000);
			countDownTimer.start();	
		} else {
			questionView.getConfig().mode = PaperMode.ReadyOnly;
			questionView.refresh();
			// After submission, the button shows the time spent instead of the time left.
			remainingSeconds = paperRecord.getSpendTime();
			updateTimeDisplay();
		}
	}

}
