/*
 * Drives the audio player activity under Robolectric after Phone has filled the audio table with
 * three tracks. Each test starts from the player opened on the first track. Tests act through
 * clicks, the seek bar's listener, a shadowed visualizer capture or the activity lifecycle. Checks
 * read the player's own fields and view visibility.
 */
package com.dalravik.videoshd.player.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.audiofx.Visualizer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mazzapps.xplayer.hdvideoplayer.videoplayer.musicplayer.xxvideos.songsplayer.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;

import unnamed.VisualizerView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneVisualizer.class)
public class AudioPlayerTest {
	private ActivityController<AudioPlayer_Activity> controller;
	private AudioPlayer_Activity player;

	/** The host starts the player for the first of three audio rows. */
	@Before
	public void startFirstTrack() {
		// Lengths 200000, 65000 and 3000 ms read as 03:20, 01:05 and 00:03 in mm:ss.
		Phone.putMedia(Phone.AUDIO, "/sdcard/a.mp3,100,200000;/sdcard/b.mp3,200,65000;/sdcard/c.mp3,300,3000");
		// The length passed here matches the first row's 200000 ms, so a.mp3 shows the same 03:20
		// when forward and rewind come back to it.
		controller = Phone.startAudioPlayer("/sdcard/a.mp3", "03:20", 0);
		player = controller.get();
	}

	private boolean shown(int id) {
		return player.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Each track change must leave the player already playing, not only showing the new title and
	 * length.
	 */
	private void assertTrack(String name, String length) {
		assertEquals(name, ((TextView) player.findViewById(R.id.tittle_name)).getText().toString());
		assertEquals(length, ((TextView) player.findViewById(R.id.final_timing)).getText().toString());
		assertTrue(player.mediaPlayer.isPlaying());
	}

	@Test
	public void playShowsPauseAndStartsPauseShowsPlay() {
		player.findViewById(R.id.playy).performClick();
		assertTrue(player.mediaPlayer.isPlaying() && shown(R.id.pausee) && !shown(R.id.playy));
		player.findViewById(R.id.pausee).performClick();
		assertFalse(player.mediaPlayer.isPlaying() || shown(R.id.pausee));
		assertTrue(shown(R.id.playy));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void waveformCaptureReachesViewWhichDrawsIt() {
		// The view is measured and laid out by hand at 64x32 px, the size drawnPixels renders
		// into.
		VisualizerView view = player.visualizerView;
		view.measure(View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(32, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 64, 32);
		assertEquals(0, drawnPixels(view));
		ShadowVisualizer visualizer = Shadow.extract(player.visualizer);
		// Each capture is filled with alternating 0 and 255, and 255 cast to a signed byte is -1,
		// which the later array check expects.
		visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
			@Override
			public int getWaveForm(byte[] waveform) {
				for (int i = 0; i < waveform.length; i++) {
					waveform[i] = (byte) (i % 2 == 0 ? 0 : 255);
				}
				return 0;
			}
		});
		player.findViewById(R.id.playy).performClick();
		visualizer.triggerDataCapture();
		// The captured length equals the top of PhoneVisualizer's capture size range.
		assertEquals(1024, view.waveform.length);
		assertArrayEquals(new byte[] { 0, -1 }, new byte[] { view.waveform[0], view.waveform[1] });
		// More than 64 painted pixels on a 64-px-wide view means more than one per column on
		// average.
		assertTrue(drawnPixels(view) > 64);
	}

	/**
	 * A new ARGB_8888 bitmap starts fully transparent, so only pixels that draw paints are
	 * counted.
	 */
	private static int drawnPixels(View view) {
		Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int drawn = 0;
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 32; y++) {
				drawn += bitmap.getPixel(x, y) == Color.TRANSPARENT ? 0 : 1;
			}
		}
		return drawn;
	}

	/**
	 * From a.mp3, forward goes to b, then c, then wraps to a. Rewind from a wraps to c, and two
	 * more steps return to a through b.
	 */
	@Test
	public void forwardAndRewindStepThroughAllRowsAndWrap() {
		View forward = player.findViewById(R.id.forward_btn);
		View rewind = player.findViewById(R.id.rewind_btn);
		forward.performClick();
		assertTrack("b.mp3", "01:05");
		forward.performClick();
		assertTrack("c.mp3", "00:03");
		forward.performClick();
		assertTrack("a.mp3", "03:20");
		rewind.performClick();
		assertTrack("c.mp3", "00:03");
		rewind.performClick();
		rewind.performClick();
		assertTrack("a.mp3", "03:20");
	}

	@Test
	public void leavingReleasesPlayerAndVisualizerAndStopsUpdates() {
		player.findViewById(R.id.playy).performClick();
		player.findViewById(R.id.forward_btn).performClick();
		Visualizer visualizer = player.visualizer;
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
		// The visualizer reference is kept before destroy. getEnabled throwing
		// IllegalStateException shows that it was released.
		assertThrows(IllegalStateException.class, visualizer::getEnabled);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// After a second of idle time, a zero next-task time means no task is left queued on the
		// main looper.
		looper.idleFor(Duration.ofSeconds(1));
		assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
	}

	@Test
	public void draggingSeekBarSeeks() {
		player.findViewById(R.id.playy).performClick();
		SeekBar seekBar = player.findViewById(R.id.music_seek);
		// The listener is called directly with fromUser true. 50000 ms lies inside the first
		// track's 200000 ms.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50000, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(50000, player.mediaPlayer.getCurrentPosition());
		// With fromUser false the position stays at 50000.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 9000, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(50000, player.mediaPlayer.getCurrentPosition());
	}

	@Test
	public void tapOnRowStoresListSizeAndIndex() {
		// Position and id 2 pick the third row. The stored count is the three audio rows, and the
		// index is that position.
		player.musicListView.performItemClick(null, 2, 2);
		SharedPreferences prefs = player.getSharedPreferences("YOUR_PREF_NAME", 0);
		assertEquals(3, prefs.getInt("allsongs", -1));
		assertEquals(2, prefs.getInt("currentpos", -1));
	}
}
