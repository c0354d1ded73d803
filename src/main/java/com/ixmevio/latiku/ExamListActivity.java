/*
 * Shows the list of mock exam papers, with an add button in the title bar. The add button and item
 * clicks are both handled by listeners given this activity, and the adapter is bound to the items
 * list.
 */
package com.ixmevio.latiku;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixmevio.latiku.adapter.QuestionListAdapter;
import com.ixmevio.latiku.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ExamListActivity extends BaseActivity {

	RelativeLayout emptyView;
    ListView listView;
    ExamListLoader loadTask;
    List items = new ArrayList();
    QuestionListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examlist);
		initView();
		titleView.setText("模拟考场");
		emptyView = (RelativeLayout)findViewById(R.id.rlNodata);
        rightButton.setImageDrawable(getResources().getDrawable(R.drawable.add));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new AddExamClickListener(this));
		listView = (ListView)findViewById(R.id.lvExamList);		
        adapter = new QuestionListAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ExamItemClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The loader runs on every resume, not only at creation, so the list is rebuilt after
		// returning from any screen opened from here.
		loadTask = new ExamListLoader(this);
		loadTask.execute(new Void[] {});	
	}
	
}
