/*
 * Checks the launcher list with storage allowed and denied, using Phone to fill the video table
 * and to answer the permission request.
 */
package com.dalravik.videoshd.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
	@Before
	public void putVideos() {
		// Sizes go in as KB and are stored as bytes, so 2048 becomes 2097152. Rows still show the
		// KB figure.
		Phone.putMedia(Phone.VIDEOS, "/sdcard/a.mp4,2048,125000;/sdcard/b.mp4,512,3725000");
	}

	@Test
	public void startListsEachVideoWithNameSizeAndLength() {
		Activity_VideoList activity = Phone.startVideoList(true);
		ListView list = activity.videoListView;
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("a.mp4 Size(KB):2048 02:05", Phone.row(list, 0));
		// 3725000 ms is 3725 s, shown as 62:05: minutes run past 59 with no hour field.
		assertEquals("b.mp4 Size(KB):512 62:05", Phone.row(list, 1));
		// The list's query must be registered as exactly one managed cursor.
		assertEquals(1, shadowOf(activity).getManagedCursors().size());
	}

	@Test
	public void deniedStorageLoadsNoList() {
		Activity_VideoList activity = Phone.startVideoList(false);
		shadowOf(Looper.getMainLooper()).idle();
		// With permission refused, no adapter is set even after the looper has idled.
		assertNull(activity.videoListView.getAdapter());
	}
}
