package com.ixmevio.latiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixmevio.latiku.db.LocalDatabase;
import com.ixmevio.latiku.common.AppPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTest {

	@Test
	public void firstStartDownloadsTheBank() throws Exception {
		MainActivity main = openSubject();
		assertEquals(6, AppPrefs.getProfessionId(main));
		assertEquals("数据库下载完成", ShadowToast.getTextOfLatestToast());
		assertEquals(20, new LocalDatabase(main).getAllQuestions().size());
	}
}
