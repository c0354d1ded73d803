/*
 * Lists study history records under sticky headers and reloads them through a new HistoryLoader on
 * each resume. The adapter is bound once to the items list in onCreate, and item clicks go to a
 * HistoryItemClickListener that receives this activity.
 */
package com.ixmevio.latiku;

import android.os.Bundle;

import com.ixmevio.latiku.adapter.HistoryAdapter;
import com.ixmevio.latiku.base.BaseActivity;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {
	StickyListHeadersListView listView;

	List items = new ArrayList();
	HistoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_paper_stickylist);
		this.initView();
		titleView.setText("学习记录");

		listView = (StickyListHeadersListView) findViewById(R.id.lvStickylist);
		adapter = new HistoryAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	@Override
	protected void onResume() {

		super.onResume();

		// The task is not kept in a field, so nothing here can cancel it.
		new HistoryLoader(this).execute();
	}

}
