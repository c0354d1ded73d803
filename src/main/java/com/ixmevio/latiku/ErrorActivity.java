/*
 * Replays questions in train mode over the shared quiz layout, loading them with ErrorLoadTask at
 * creation. The page listener, the card listener and the task each receive this activity.
 */
package com.ixmevio.latiku;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixmevio.latiku.base.BaseQuizActivity;
import com.ixmevio.latiku.common.ActivityType;
import com.ixmevio.latiku.common.PaperMode;

public class ErrorActivity extends BaseQuizActivity {
	
	private ErrorLoadTask loadTask;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result with request and result code both 1 that carries a non-negative position
		// moves the pager; a missing extra defaults to -1 and is ignored.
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
		// PaperID must be present, because the extra is unboxed to int.
		paperId = (Integer)getIntent().getSerializableExtra("PaperID");
		activityType = ActivityType.ErrorActivity;
		paperMode = PaperMode.Train;
		initView();
		titleView.setText("错题重做");
		topButton.setVisibility(View.GONE);
		questionView.setOnPageListener(new ErrorPageListener(this));
		cardButton.setOnClickListener(new ErrorCardClickListener(this));
		loadTask = new ErrorLoadTask(this);
		loadTask.execute(new Void[] {});	
	}

}
