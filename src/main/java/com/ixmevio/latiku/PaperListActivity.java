/*
 * Lists practice papers under sticky headers. The adapter is bound to items once, clicks go to
 * PaperListItemClickListener, and a new PaperListLoadTask is created and run on every resume,
 * including the first.
 */
package com.ixmevio.latiku;

import android.os.Bundle;

import com.ixmevio.latiku.adapter.QuestionListAdapter;
import com.ixmevio.latiku.base.BaseActivity;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class PaperListActivity extends BaseActivity {
	PaperListLoadTask loadTask;

	StickyListHeadersListView listView;

	QuestionListAdapter adapter;
	List items = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_paper_stickylist);
		this.initView();

		titleView.setText("题库练习");
		listView = (StickyListHeadersListView) findViewById(R.id.lvStickylist);

		adapter = new QuestionListAdapter(this, items);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new PaperListItemClickListener(
				this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Replacing loadTask drops the reference to the previous task without stopping it.
		this.loadTask = new PaperListLoadTask(this);
		this.loadTask.execute();
	}
}
