/*
 * Checks the three-page guide: its dots follow the pager. Its start button on the last page leads
 * to the subject catalogue until a course exists, and to My courses after that.
 */
package com.ixmevio.latiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideTest extends AppTest {

	static int dot(GuideActivity guide, int index) {
		// Reads which drawable resource the dot's image was made from, which tells the selected
		// dot from the others.
		return shadowOf(guide.pointViews[index].getDrawable()).getCreatedFromResId();
	}

	@Test
	public void guideShowsThreePagesAndThreeDotsAndPagingMovesTheDot() {
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPaper);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, guide.pointViews.length);
		for (int id : guide.pointIds)
			assertNotNull(guide.findViewById(id));
		pager.setCurrentItem(2);
		assertEquals(R.drawable.guide_point, dot(guide, 0));
		assertEquals(R.drawable.guide_point_selected, dot(guide, 2));
	}

	static String startFromGuide() {
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPaper);
		// The start button sits on the third page, so the pager moves there first.
		pager.setCurrentItem(2);
		pager.findViewById(R.id.btnStart).performClick();
		assertTrue(guide.isFinishing());
		return shadowOf(guide).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startOpensTheSubjectChoiceFirstAndMyCoursesOnceThereIsOne() throws Exception {
		assertEquals(ProfessionActivity.class.getName(), startFromGuide());
		// Once a subject is chosen, the same start button leads to My courses.
		openSubject();
		assertEquals(MyCourseActivity.class.getName(), startFromGuide());
	}
}
