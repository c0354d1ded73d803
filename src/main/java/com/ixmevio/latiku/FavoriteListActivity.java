/*
 * Lists favorite questions under sticky headers and loads them again each time the screen resumes.
 * The items list is bound to the adapter once in onCreate, and a new FavoriteListLoader is created
 * and run in every onResume, including the first one after onCreate.
 */
package com.ixmevio.latiku;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ixmevio.latiku.adapter.QuestionListAdapter;
import com.ixmevio.latiku.base.BaseActivity;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListActivity extends BaseActivity {
	FavoriteListLoader loadTask;

	RelativeLayout emptyView;
	StickyListHeadersListView listView;

	QuestionListAdapter adapter;
	List items = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_paper_stickylist);
		this.initView();

		titleView.setText("我的收藏");
		// The no-data view is only looked up here; nothing in this class changes its visibility.
		emptyView = (RelativeLayout) findViewById(R.id.rlNodata);
		listView = (StickyListHeadersListView) findViewById(R.id.lvStickylist);

		adapter = new QuestionListAdapter(this, items);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new FavoriteListItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.loadTask = new FavoriteListLoader(this);
		this.loadTask.execute();
	}
}
