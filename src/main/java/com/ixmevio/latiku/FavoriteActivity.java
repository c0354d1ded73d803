/*
 * Shows the user's favorite questions in the quiz pager in training mode, with the top button
 * wired to a delete handler. onCreate sets paperId, activityType and paperMode before initView,
 * then starts a FavoriteLoader. onActivityResult moves the pager when another screen returns a
 * chosen position.
 */
package com.ixmevio.latiku;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixmevio.latiku.base.BaseQuizActivity;
import com.ixmevio.latiku.common.ActivityType;
import com.ixmevio.latiku.common.PaperMode;

public class FavoriteActivity extends BaseQuizActivity {
	private FavoriteLoader loadTask;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 answered with result code 1 carries a position; a missing extra
		// yields -1, and then the pager stays where it is.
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
		activityType = ActivityType.FavoriteActivity;
		paperMode = PaperMode.Train;

		this.initView();

		titleView.setText("我的收藏");
		subtitleView.setVisibility(View.GONE);

		questionView.setOnPageListener(new FavoritePageListener(this));

		topButton.setText("删除");
		topButton
				.setOnClickListener(new FavoriteDeleteClickListener(this));

		// first load
		this.loadTask = new FavoriteLoader(this);
		this.loadTask.execute();
	}
}
