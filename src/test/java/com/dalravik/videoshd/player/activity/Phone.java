package com.dalravik.videoshd.player.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaLibraryProvider;
import com.mazzapps.xplayer.hdvideoplayer.videoplayer.musicplayer.xxvideos.songsplayer.R;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the phone does around the app in its host: its media library, its decoder knowing each
 * file's length, and a user who allows the app's permission request.
 */
final class Phone {
	static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	static final Uri AUDIO = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

	private Phone() {
	}

	/** Puts items given as "path,sizeKB,durationMs;..." into the media library's table, which keeps sizes in bytes. */
	static void putMedia(Uri table, String items) {
		Application app = RuntimeEnvironment.getApplication();
		// The provider is registered only if none answers the table yet, so a second call adds
		// rows to the same table.
		if (!(ShadowContentResolver.getProvider(table) instanceof MediaLibraryProvider)) {
			Robolectric.setupContentProvider(MediaLibraryProvider.class, "media");
		}
		for (String item : items.split(";")) {
			if (item.trim().isEmpty()) {
				continue;
			}
			String[] fields = item.trim().split(",");
			String path = fields[0].trim();
			// Each item needs three fields. A missing field or a non-number throws.
			int durationMs = Integer.parseInt(fields[2].trim());
			ContentValues values = new ContentValues();
			values.put("_data", path);
			values.put("_display_name", new File(path).getName());
			// The size is parsed as long before multiplying: 2048 KB is stored as 2097152 bytes.
			values.put("_size", Long.parseLong(fields[1].trim()) * 1024);
			values.put("duration", durationMs);
			app.getContentResolver().insert(table, values);
			// This gives the shadow player a length for this path, which it reports once the app
			// opens the file.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
					new ShadowMediaPlayer.MediaInfo(durationMs, 0));
		}
	}

	/** Starts the launcher activity with storage granted and answers what it requests. */
	static Activity_VideoList startVideoList(boolean allow) {
		Application app = RuntimeEnvironment.getApplication();
		// Storage is granted before start so the activity's startup checks see it.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		Activity_VideoList activity = Robolectric.buildActivity(Activity_VideoList.class).setup().get();
		// The activity must request a permission at start. Otherwise request is null and the next
		// line throws.
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// A new int array is all zeros, which is PERMISSION_GRANTED. Only the denied case fills
		// it.
		int[] results = new int[request.requestedPermissions.length];
		if (allow) {
			shadowOf(app).grantPermissions(request.requestedPermissions);
		} else {
			Arrays.fill(results, PackageManager.PERMISSION_DENIED);
		}
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
		// Allowed loading fills the adapter off the main thread. The denied case returns without
		// waiting.
		waitFor(() -> !allow || activity.videoListView.getAdapter() != null);
		return activity;
	}

	/** Starts the audio player as the host does, for the item at the position of the audio table. */
	static ActivityController<AudioPlayer_Activity> startAudioPlayer(String path, String length, int position) {
		// The player reads the path, the mm:ss length, the display name and the row position from
		// these extras.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioPlayer_Activity.class)
				.putExtra("videofilename", path).putExtra("durations", length)
				.putExtra("name", new File(path).getName()).putExtra("position", position);
		return Robolectric.buildActivity(AudioPlayer_Activity.class, intent).setup();
	}

	/** Runs the main looper, letting background work finish, until done or about five seconds pass. */
	static void waitFor(BooleanSupplier done) {
		// 500 rounds of 10 ms make about five seconds. On timeout it returns quietly, so callers
		// must assert the result.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			LockSupport.parkNanos(10_000_000L);
		}
	}

	/** What one row of a video list shows: name, size and length. */
	static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		// No separator goes between title and size. The single space expected there comes from the
		// row's own text.
		return ((TextView) row.findViewById(R.id.txtTitle)).getText() + ""
				+ ((TextView) row.findViewById(R.id.txtSize)).getText() + " "
				+ ((TextView) row.findViewById(R.id.txtduration)).getText();
	}
}
