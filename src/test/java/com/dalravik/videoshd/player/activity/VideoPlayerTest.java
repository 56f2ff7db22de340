/*
 * Opens the video player the way the list does: it taps the second of three rows and builds the
 * activity from the intent the list started, then checks each control. Checks read the VideoView's
 * shadowed path, the duration text, visibility and enabled state, layout params, requested
 * orientation, window brightness and music volume. Controls are reached by clicks. Gestures go
 * straight to onTouchEvent. Leaving runs back, then the lifecycle through destroy.
 */
package com.dalravik.videoshd.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;

import com.mazzapps.xplayer.hdvideoplayer.videoplayer.musicplayer.xxvideos.songsplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
	private Intent intent;
	private ActivityController<VideoPlayer_Activity> controller;
	private VideoPlayer_Activity player;

	/** A user taps the second of three videos in the list. */
	@Before
	public void openSecondVideo() {
		// Lengths 125000, 65000 and 3000 ms read as 02:05, 01:05 and 00:03.
		Phone.putMedia(Phone.VIDEOS, "/sdcard/a.mp4,100,125000;/sdcard/b.mp4,200,65000;/sdcard/c.mp4,300,3000");
		Activity_VideoList list = Phone.startVideoList(true);
		ListView rows = list.videoListView;
		// The row's own view is passed with position and id 1, which is b.mp4.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		// The intent is the one the list started, so the player reads the list's own extras.
		intent = shadowOf(list).getNextStartedActivity();
		controller = Robolectric.buildActivity(VideoPlayer_Activity.class, intent).setup();
		player = controller.get();
	}

	private void tap(int id) {
		player.findViewById(id).performClick();
	}

	private boolean shown(int id) {
		return player.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private void assertPlaying(String path, String length) {
		// The path is the one the VideoView's shadow recorded as last set.
		assertEquals(path, shadowOf(player.videoView).getVideoPath());
		assertEquals(length, ((TextView) player.findViewById(R.id.durationss)).getText().toString());
	}

	@Test
	public void tappedRowOpensPlayerWithThatFileAndLength() {
		assertEquals(VideoPlayer_Activity.class.getName(), intent.getComponent().getClassName());
		assertPlaying("/sdcard/b.mp4", "01:05");
	}

	@Test
	public void centrePlayStartsVideoAndShowsPause() {
		tap(R.id.play_button);
		assertTrue(player.videoView.isPlaying());
		assertTrue(shown(R.id.pause_btn));
		assertFalse(shown(R.id.play_btn) || shown(R.id.play_button));
	}

	@Test
	public void pauseAndPlayToggle() {
		tap(R.id.play_button);
		tap(R.id.pause_btn);
		assertFalse(player.videoView.isPlaying());
		assertTrue(shown(R.id.play_btn) && !shown(R.id.pause_btn));
		tap(R.id.play_btn);
		assertTrue(player.videoView.isPlaying());
		assertTrue(shown(R.id.pause_btn) && !shown(R.id.play_btn));
	}

	/**
	 * From b.mp4, forward goes to c, then wraps to a. Rewind from a wraps to c, then goes to b,
	 * then a, and playback is running after the last step.
	 */
	@Test
	public void forwardAndRewindStepThroughAllRowsAndWrap() {
		tap(R.id.forward_btn);
		assertPlaying("/sdcard/c.mp4", "00:03");
		tap(R.id.forward_btn);
		assertPlaying("/sdcard/a.mp4", "02:05");
		tap(R.id.rewind_btn);
		assertPlaying("/sdcard/c.mp4", "00:03");
		tap(R.id.rewind_btn);
		assertPlaying("/sdcard/b.mp4", "01:05");
		tap(R.id.rewind_btn);
		assertPlaying("/sdcard/a.mp4", "02:05");
		assertTrue(player.videoView.isPlaying());
	}

	@Test
	public void listButtonShowsListAndRowLoadsThatVideo() {
		tap(R.id.forward_btn);
		assertTrue(shown(R.id.list_songs));
		tap(R.id.list_songs);
		ListView list = player.findViewById(R.id.PhoneVideoList);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Building a row view must not open another managed cursor, so the count before and after
		// must match.
		int open = shadowOf(player).getManagedCursors().size();
		Phone.row(list, 0);
		assertEquals(open, shadowOf(player).getManagedCursors().size());
		// Position 2 is c.mp4. Picking it plays that file and hides the list again.
		list.performItemClick(null, 2, 2);
		assertPlaying("/sdcard/c.mp4", "00:03");
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void lockHidesAndDisablesControlsUnlockBringsThemBack() {
		// While locked, rewind, forward and play are hidden and disabled, and the seek bar is
		// disabled.
		tap(R.id.locked);
		for (int id : new int[] { R.id.rewind_btn, R.id.forward_btn, R.id.play_btn }) {
			assertFalse(shown(id) || player.findViewById(id).isEnabled());
		}
		assertFalse(player.findViewById(R.id.seekbar_vplay).isEnabled());
		// Unlock uses a different view from the one that locked.
		tap(R.id.lock);
		for (int id : new int[] { R.id.rewind_btn, R.id.forward_btn, R.id.play_btn, R.id.seekbar_vplay }) {
			assertTrue(shown(id) && player.findViewById(id).isEnabled());
		}
	}

	@Test
	public void cropFitAndHundredPercentResizeVideoInTurn() {
		// Expected sizes are dp values scaled by density and truncated by the int cast.
		float density = player.getResources().getDisplayMetrics().density;
		// The buttons form a cycle: size_screen gives 400x300 dp and shows size_screenback. That
		// gives full screen size and shows hundred_screensize. That gives a width of 1000 dp and
		// shows size_screen again.
		tap(R.id.size_screen);
		// lp is read once, so the later checks pass only if each tap changes this same params
		// object.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) player.videoView.getLayoutParams();
		assertEquals((int) (400 * density), lp.width);
		assertEquals((int) (300 * density), lp.height);
		assertTrue(shown(R.id.size_screenback));
		tap(R.id.size_screenback);
		assertEquals(VideoPlayer_Activity.getScreenWidth(player), lp.width);
		assertEquals(VideoPlayer_Activity.getScreenHeight(player), lp.height);
		assertTrue(shown(R.id.hundred_screensize));
		tap(R.id.hundred_screensize);
		assertEquals((int) (1000 * density), lp.width);
		assertTrue(shown(R.id.size_screen));
	}

	@Test
	public void portraitAndLandscapeButtonsRequestThoseOrientations() {
		tap(R.id.portrate);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
		tap(R.id.landscape);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
	}

	private void swipeUp(float x) {
		// Down at y 400, a move to y 100 and up at y 100, all within 60 ms, make an upward swipe
		// of 300 px at a fixed x.
		long t = SystemClock.uptimeMillis();
		player.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
		player.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 100, 0));
		player.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 100, 0));
	}

	@Test
	public void verticalSwipeLeftSetsBrightnessRightSetsMusicVolume() {
		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// At a fifth of the width the swipe sets window brightness to 1.0 and leaves music volume
		// unchanged.
		swipeUp(VideoPlayer_Activity.getScreenWidth(player) * 0.2f);
		assertEquals(1.0f, player.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// At four fifths of the width the swipe raises the music stream to its maximum.
		swipeUp(VideoPlayer_Activity.getScreenWidth(player) * 0.8f);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backLeaves() {
		tap(R.id.play_button);
		// Back while playing must finish the activity and stop the video.
		player.onBackPressed();
		assertTrue(player.isFinishing());
		assertFalse(player.videoView.isPlaying());
		controller.pause().stop().destroy();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// After destroy and ten seconds of idle time, nothing is left queued on the main looper.
		looper.idleFor(Duration.ofSeconds(10));
		assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
	}
}
