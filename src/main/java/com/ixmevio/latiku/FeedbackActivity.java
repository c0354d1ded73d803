/*
 * Shows the feedback form and attaches a FeedbackSubmitListener, given this activity, to the
 * submit button; nothing else happens here.
 */
package com.ixmevio.latiku;

import android.os.Bundle;
import android.widget.Button;

import com.ixmevio.latiku.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_feedback);

		this.initView();

		Button submitButton = (Button) findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

}
