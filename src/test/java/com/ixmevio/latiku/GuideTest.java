package com.ixmevio.latiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideTest extends AppTest {

	@Test
	public void guideShowsThreePagesAndThreeDots() {
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPaper);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, guide.pointViews.length);
		for (int id : guide.pointIds)
			assertNotNull(guide.findViewById(id));
	}
}
