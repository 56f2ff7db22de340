package com.dalravik.videoshd.player.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.mazzapps.xplayer.hdvideoplayer.videoplayer.musicplayer.xxvideos.songsplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app in its host the way a phone does (see README):
 * mvn -q test -Dtest=AppStart -Dvideos="path,sizeKB,durationMs;..." [-Daudio="path,sizeKB,durationMs;..."]
 * It opens the video list and prints each row; given audio items, it also opens the audio player
 * for the first one, as nothing in the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneVisualizer.class)
public class AppStart {
	@Test
	public void start() {
		// An unset or blank property lists no videos, since putMedia skips blank items.
		Phone.putMedia(Phone.VIDEOS, System.getProperty("videos", ""));
		ListView list = Phone.startVideoList(true).videoListView;
		System.out.println("Video list: " + list.getAdapter().getCount() + " rows");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println("  " + Phone.row(list, i));
		}
		String audio = System.getProperty("audio", "");
		if (!audio.trim().isEmpty()) {
			Phone.putMedia(Phone.AUDIO, audio);
			// Only the first audio item is opened. It needs path, size and duration fields, or the
			// index or parse throws.
			String[] first = audio.split(";")[0].split(",");
			// The host passes length as mm:ss, so 200000 ms becomes "03:20". Minutes are not
			// capped at 59.
			int ms = Integer.parseInt(first[2].trim());
			AudioPlayer_Activity player = Phone.startAudioPlayer(first[0].trim(),
					String.format("%02d:%02d", ms / 60000, ms % 60000 / 1000), 0).get();
			System.out.println("Audio player: " + ((TextView) player.findViewById(R.id.tittle_name)).getText()
					+ " " + ((TextView) player.findViewById(R.id.final_timing)).getText() + ", "
					+ player.musicListView.getAdapter().getCount() + " tracks");
		}
	}
}
