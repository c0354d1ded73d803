/*
 * Lists wrong-answer records in a sticky-header list whose adapter is bound to the items list.
 * Each onResume first prunes records, then reloads through ErrorListLoadTask.
 */
package com.ixmevio.latiku;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ixmevio.latiku.adapter.QuestionListAdapter;
import com.ixmevio.latiku.base.BaseActivity;
import com.ixmevio.latiku.model.ErrorRecord;
import com.ixmevio.latiku.model.Question;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class ErrorListActivity extends BaseActivity {

	RelativeLayout emptyView;
	StickyListHeadersListView listView;
	int paperId = 0;
	QuestionListAdapter adapter;
	List items = new ArrayList();
	ErrorListLoadTask loadTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paper_stickylist);
		initView();
		titleView.setText("错题重做");
		emptyView = (RelativeLayout)findViewById(R.id.rlNodata);
		listView = (StickyListHeadersListView)findViewById(R.id.lvStickylist);
		adapter = new QuestionListAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ErrorItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// delete right error
		if (paperId>0) {
			List<ErrorRecord> records = userDb.getErrorRecords(paperId);
			for (ErrorRecord item : records) {
				if (!item.getAnswer().equals("")) {
					Question q = paperStore.getQuestion(item.getQuestionId(), false);
					if (q!=null && q.getAnswer().equals(item.getAnswer())) {
						userDb.deleteErrorRecord(item.getQuestionId());
					}
				}
			}
		}
		// load
		loadTask = new ErrorListLoadTask(this);
		loadTask.execute(new Void[] {});	
	}
	
}
