/*
 * Shows the result of one exam paper. It reads the paper id from the PaperID extra, defaulting to
 * 0, binds seven text views, then starts ExamResultLoader with this activity.
 */
package com.ixmevio.latiku;

import android.os.Bundle;
import android.widget.TextView;

import com.ixmevio.latiku.base.BaseActivity;

public class ExamResultActivity extends BaseActivity {

	TextView sumView,numberView,obtainScoreView,spendTimeView,writtenNumberView;
	TextView timeView,scoreView;
	int paperId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examresult);
		// paperId is set before the loader starts, so the loader can read it through the activity
		// it receives.
		paperId = getIntent().getIntExtra("PaperID", 0);
		initView();
		titleView.setText("考试结果");
		scoreView=(TextView)findViewById(R.id.tvScore);
		timeView=(TextView)findViewById(R.id.tvTime);
		sumView=(TextView)findViewById(R.id.tvSum);
		numberView=(TextView)findViewById(R.id.tvNumber);
		obtainScoreView=(TextView)findViewById(R.id.tvObtainScore);
		spendTimeView=(TextView)findViewById(R.id.tvSpendtime);
		writtenNumberView=(TextView)findViewById(R.id.tvWritenumber);
        new ExamResultLoader(this).execute(new Void[]{});
	}

}
