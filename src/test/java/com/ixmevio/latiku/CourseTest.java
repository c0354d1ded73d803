/*
 * Checks choosing a subject and managing the course list. A first choice from the catalogue stores
 * a trial course, makes it the current subject and opens the main screen, while the same screen
 * opened with IsFinish only closes. My courses is checked for its rows, its two buttons, and a tap
 * that switches the subject.
 */
package com.ixmevio.latiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.db.CourseStore;
import com.ixmevio.latiku.db.DatabaseManager;
import com.ixmevio.latiku.model.CourseName;

import org.junit.Test;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CourseTest extends AppTest {

	/**
	 * Builds the row view straight from the adapter, so the test does not depend on the list
	 * having been laid out.
	 */
	static View row(StickyListHeadersListView list, int position) {
		return list.getAdapter().getView(position, null, null);
	}

	@Test
	public void choosingASubjectAddsATrialCourseAndOpensTheMainScreen() throws Exception {
		ProfessionActivity profession = start(ProfessionActivity.class, null);
		assertEquals(View.INVISIBLE, profession.menuButton.getVisibility());
		// The catalogue loads off the main thread; six entries are expected, and row 5 sits under
		// a different header than row 0.
		await(() -> profession.items.size() == 6);
		StickyListHeadersListView list = (StickyListHeadersListView) profession.findViewById(R.id.lvStickylist);
		View header = list.getAdapter().getHeaderView(5, null, null);
		assertEquals("财经类", ((TextView) header.findViewById(R.id.tvHeader)).getText().toString());
		assertTrue(list.getAdapter().getHeaderId(5) != list.getAdapter().getHeaderId(0));
		row(list, 5).performClick();
		// Clicking row 5 must store exactly that subject as the first course, not yet activated,
		// with its id saved as the current profession.
		CourseName course = new CourseStore(profession).getMyCourses().get(0);
		assertEquals("证券从业资格", course.getName());
		assertFalse(course.isActivated());
		assertEquals(course.getCourseId(), AppPrefs.getProfessionId(profession));
		assertEquals(MainActivity.class.getName(), shadowOf(profession).getNextStartedActivity().getComponent().getClassName());
		assertTrue(profession.isFinishing());

		// opened from My courses' add button, it adds no other row and just closes
		ProfessionActivity adding = start(ProfessionActivity.class, new Intent().putExtra("IsFinish", true));
		assertEquals(View.VISIBLE, adding.menuButton.getVisibility());
		await(() -> adding.items.size() == 6);
		row((StickyListHeadersListView) adding.findViewById(R.id.lvStickylist), 5).performClick();
		// Choosing the same subject again still leaves one course, so a repeated choice is not
		// stored twice.
		assertEquals(1, new CourseStore(adding).getMyCourses().size());
		assertNull(shadowOf(adding).getNextStartedActivity());
		assertTrue(adding.isFinishing());
	}

	@Test
	public void myCoursesListsTheCoursesAndATapSwitchesTheSubject() throws Exception {
		MyCourseActivity empty = start(MyCourseActivity.class, null);
		// Before any subject is chosen, the menu button is hidden.
		assertEquals(View.INVISIBLE, empty.menuButton.getVisibility());
		MainActivity main = openSubject();
		CourseStore store = new CourseStore(main);
		// Profession 4 is added beside the course chosen by openSubject, giving two rows.
		store.addCourse(store.getProfession(4));

		MyCourseActivity courses = start(MyCourseActivity.class, null);
		await(() -> courses.courses.size() == 2);
		ListView list = (ListView) courses.findViewById(R.id.lv_Course);
		// Row 0 is the course added last, and its summary marks it as a trial.
		View other = list.getAdapter().getView(0, null, list);
		assertEquals("计算机一级", ((TextView) other.findViewById(R.id.tvItemTitle)).getText().toString());
		assertEquals("体验版", ((TextView) other.findViewById(R.id.tvItemSummary)).getText().toString());

		courses.rightButton.performClick();
		Intent add = shadowOf(courses).getNextStartedActivity();
		assertTrue(add.getBooleanExtra("IsFinish", false));
		courses.menuButton.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(courses).getNextStartedActivity().getComponent().getClassName());

		// Tapping a course makes it the current profession, closes the open bank so the next main
		// screen loads the new one, and starts the main screen.
		other.performClick();
		assertEquals(4, AppPrefs.getProfessionId(main));
		assertNull(DatabaseManager.database);
		assertEquals(MainActivity.class.getName(), shadowOf(courses).getNextStartedActivity().getComponent().getClassName());
	}
}
