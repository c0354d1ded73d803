/*
 * Lets the user pick a course from a sticky-header list that a new ProfessionLoadTask loads on
 * each resume. The IsFinish extra, false when absent, is passed straight to the adapter.
 */
package com.ixmevio.latiku;

import android.os.Bundle;
import android.view.View;

import com.ixmevio.latiku.adapter.ProfessionAdapter;
import com.ixmevio.latiku.base.BaseActivity;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class ProfessionActivity extends BaseActivity {
	ProfessionLoadTask loadTask;

	List items;

	ProfessionAdapter adapter;

	private boolean isFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_paper_stickylist);

		this.isFinish = this.getIntent().getBooleanExtra("IsFinish", false);

		this.initView();

		titleView.setText("选择科目");
		// With an empty course list the menu button is made invisible; otherwise this class leaves
		// it as initView set it.
		if (this.userDb.getMyCourses().size() == 0) {
			menuButton.setVisibility(View.INVISIBLE);
		}

		// items must exist before the adapter is built, because the adapter receives this list
		// reference.
		items = new ArrayList();

		StickyListHeadersListView listView = (StickyListHeadersListView) this
				.findViewById(R.id.lvStickylist);

		adapter = new ProfessionAdapter(this,
				items, isFinish);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.loadTask = new ProfessionLoadTask(this);
		this.loadTask.execute();
	}
}
