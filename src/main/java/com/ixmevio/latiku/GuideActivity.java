/*
 * Runs the first-use guide as a three-page ViewPager with one indicator dot per page. onCreate
 * inflates the pages, passes them to the adapter, and attaches a page-change listener and a
 * start-button listener that both receive this activity. Only then does it fill pointViews,
 * because that step depends on the finished page list.
 */
package com.ixmevio.latiku;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixmevio.latiku.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
	Context context;

	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;
	private List<View> pages;

	/**
	 * Holds one dot id per guide page. initPointViews indexes this array by page number, so adding
	 * a page without adding an id here throws ArrayIndexOutOfBoundsException.
	 */
	int[] pointIds = { R.id.point1, R.id.point2, R.id.point3 };
	ImageView[] pointViews;

	private void initPointViews() {
		pointViews = new ImageView[pages.size()];

		for (int i = 0; i < pages.size(); i++) {
			pointViews[i] = (ImageView) findViewById(pointIds[i]);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_guide);
		this.context = this;

		LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList<View>();
		pages.add(inflater.inflate(R.layout.guide_one, null));
		pages.add(inflater.inflate(R.layout.guide_two, null));
		pages.add(inflater.inflate(R.layout.guide_three, null));

		pagerAdapter = new GuidePagerAdapter(pages, this);

		viewPager = (ViewPager) findViewById(R.id.viewPaper);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

		Button btnStart = (Button) pages.get(pages.size() - 1).findViewById(
				R.id.btnStart);
		btnStart.setOnClickListener(new GuideStartClickListener(this));

		this.initPointViews();
	}
}
