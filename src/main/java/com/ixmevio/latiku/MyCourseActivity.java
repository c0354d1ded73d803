/*
 * Shows the user's chosen courses with an add button in the title bar and reloads them through
 * MyCourseLoadTask on every resume. The adapter is bound to the courses list once, in onCreate.
 */
package com.ixmevio.latiku;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixmevio.latiku.adapter.CourseAdapter;
import com.ixmevio.latiku.base.BaseActivity;
import com.ixmevio.latiku.common.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity {
	List courses = new ArrayList();
	CourseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mycourse);
		this.initView();
		titleView.setText("我的科目");

		rightButton.setImageDrawable(getResources().getDrawable(R.drawable.add));
		// A stored profession id of zero or less hides the menu button and gives it no back
		// handler; any positive id wires MyCourseBackClickListener instead.
		if (AppPrefs.getProfessionId(context) <= 0) {
			menuButton.setVisibility(View.INVISIBLE);
		} else {
			menuButton.setOnClickListener(new MyCourseBackClickListener(this));
		}
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new ProfessionClickListener(this));

		ListView courseView = (ListView) this.findViewById(R.id.lv_Course);
		adapter = new CourseAdapter(this, courses);
		courseView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		new MyCourseLoadTask(this).execute();
	}

}
