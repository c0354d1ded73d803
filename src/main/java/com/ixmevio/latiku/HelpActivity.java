/*
 * Displays the feature-introduction layout under the title bar set up by initView.
 */
package com.ixmevio.latiku;

import android.os.Bundle;

import com.ixmevio.latiku.base.BaseActivity;

public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_help);

		this.initView();
		titleView.setText("功能介绍");
	}
}
