/*
 * Plays one audio file whose path, length text, title and list position arrive as intent extras,
 * and lets the user play, pause, seek and step to the next or previous row of the device's audio
 * table. onCreate creates the MediaPlayer, builds the waveform visualizer on its audio session,
 * opens a MediaStore cursor over all audio rows and prepares the passed file. Play starts playback
 * and a 100 ms progressUpdater chain that moves the seek bar and shows the remaining time. Next
 * and Previous call playTrack with a wrapped row index; playTrack resets the player and rebuilds
 * the visualizer. onDestroy stops the chain and releases the visualizer and player, and an
 * interstitial is loaded at start and reloaded after each dismissal.
 */
package com.dalravik.videoshd.player.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mazzapps.xplayer.hdvideoplayer.videoplayer.musicplayer.xxvideos.songsplayer.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import unnamed.VisualizerView;
import unnamed.AdEventCallback;
import unnamed.AdLoadRequest;
import unnamed.InterstitialController;

public class AudioPlayer_Activity extends Activity {

	private String filename;
	/**
	 * Created in onCreate before setupVisualizer, which needs its audio session id; released in
	 * onDestroy.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Main-thread handler that runs progressUpdater; Play and playTrack remove any pending post
	 * before posting, so at most one chain runs, and onDestroy removes it.
	 */
	private Handler handler = new Handler();
	/**
	 * Track length in ms from getDuration, set on Play and in playTrack; it is the seek bar
	 * maximum and the base for the remaining-time label.
	 */
	private double totalDuration = 0;
	public double currentPosition = 0;
	ImageView playButton, pauseButton, forwardButton, rewindButton,
			backgroundImage;
	TextView startTimeView, finalTimeView, titleView;
	SeekBar seekBar;
	ListView musicListView;
	String name, durationText;
	/**
	 * position is the cursor row of the current track and count the number of audio rows; Next and
	 * Previous wrap position between 0 and count-1.
	 */
	int position, columnIndex, durationColumnIndex, nameColumnIndex, count;
	private Cursor cursor;
	// visualizer view and its container
	VisualizerView visualizerView;
	LinearLayout visualizerContainer;
	/**
	 * Rebuilt by each playTrack for the player's current session; onCreate sets it through
	 * setupVisualizer before any button can be tapped.
	 */
	public Visualizer visualizer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audioplayer);

		// insterstial ad code start
		interstitialAd = new InterstitialController(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
		// Load ads into Interstitial Ads
		loadInterstitialAd();
		// insterstial ad code end
		
		// Reload the interstitial once it is closed
		interstitialAd.setAdListener(new AdEventCallback() {
			@Override
			public void onAdDismissed() {
			  loadInterstitialAd();
			}
		  });
			
		
		
		startTimeView = (TextView) findViewById(R.id.starttime);
		finalTimeView = (TextView) findViewById(R.id.final_timing);
		titleView = (TextView) findViewById(R.id.tittle_name);
		playButton = (ImageView) findViewById(R.id.playy);
		pauseButton = (ImageView) findViewById(R.id.pausee);
		seekBar = (SeekBar) findViewById(R.id.music_seek);
		forwardButton = (ImageView) findViewById(R.id.forward_btn);
		rewindButton = (ImageView) findViewById(R.id.rewind_btn);
		backgroundImage = (ImageView) findViewById(R.id.music_bg);
		visualizerContainer = (LinearLayout) findViewById(R.id.linearLayoutPlayer);
		seekBar.setEnabled(false);
		pauseButton.setVisibility(View.INVISIBLE);
		playButton.setVisibility(View.VISIBLE);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.seekTo(100);
		// onCreate expects the starting intent to carry videofilename, durations, name and
		// position; the extras bundle is used without a check.
		final Bundle extras = getIntent().getExtras();
		filename = extras.getString("videofilename");
		durationText = extras.getString("durations");
		name = extras.getString("name");
		position = extras.getInt("position");
		finalTimeView.setText(durationText);
		// Must run after the MediaPlayer is created and visualizerContainer is found, because
		// setupVisualizer reads the session id and adds a view to that container.
		setupVisualizer();
		titleView.setSelected(true);
		titleView.setText(name);
		File file = new File(filename);
		musicListView = (ListView) findViewById(R.id.PhoneMusicList);
		// The list is hidden but still gets an adapter and a click listener.
		musicListView.setVisibility(View.GONE);
		musicListView.setTextFilterEnabled(true);
		String[] proj = { MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION };
		// All audio rows in default order; position and count index into this cursor, so the
		// position extra is read as a row of it.
		cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				proj, null, null, null);
		cursor.moveToFirst();
		count = cursor.getCount();

		musicListView.setAdapter(new AudioListAdapter(getApplicationContext()));
		musicListView.setOnItemClickListener(itemClickListener);
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				seekBar.setEnabled(true);
				// Read after prepare in onCreate or playTrack, so it is the prepared file's
				// length.
				totalDuration = mediaPlayer.getDuration();
				seekBar.setMax((int) totalDuration);
				pauseButton.setVisibility(View.VISIBLE);
				playButton.setVisibility(View.INVISIBLE);
				mediaPlayer.start();
				// visualizer is set in setupVisualizer; Play assumes it is not null.
				visualizer.setEnabled(true);
				currentPosition = mediaPlayer.getCurrentPosition();
				seekBar.setProgress((int) currentPosition);
				// A pending progressUpdater is removed first, so repeated taps keep one chain.
				handler.removeCallbacks(progressUpdater);
				handler.postDelayed(progressUpdater, 100);
			}
		});
		pauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				visualizer.setEnabled(false);
				pauseButton.setVisibility(View.INVISIBLE);
				playButton.setVisibility(View.VISIBLE);
				mediaPlayer.pause();
			}
		});
		forwardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Wrap: from the last row, position is reset to -1, so the next track is row 0.
				if ((position + 1) == count) {
					position = -1;
				}
				if ((position + 1) < count) {
					playTrack(position + 1);
					position = position + 1;
				}
			}
		});
		rewindButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// From row 0 the wrap sets position to count, so playback goes to count-1.
				if (position == 0) {
					position = count;
				}
				if ((position - 1) < count && (position - 1) >= 0) {
					playTrack(position - 1);
					position = position - 1;
				}
			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress = 0;

			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean fromUser) {
				// Only user drags seek; progressUpdater's own setProgress calls arrive with
				// fromUser false, so they don't seek the player.
				if (mediaPlayer != null && fromUser) {
					this.progress = progress;
					mediaPlayer.seekTo(this.progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// Setup errors are only printed, and onCreate goes on with the player in whatever state
		// the failing call left it.
		try {
			mediaPlayer.setDataSource(filename);
			mediaPlayer.prepare();
			mediaPlayer.seekTo(100);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Completion only swaps the buttons back; the progress chain keeps posting and the
		// visualizer stays enabled.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						playButton.setVisibility(View.VISIBLE);
						pauseButton.setVisibility(View.INVISIBLE);
					}
				});
	}

	private Runnable progressUpdater = new Runnable() {
		@Override
		@SuppressLint("NewApi")
		public void run() {
			// Also runs while paused, when the seek bar and label simply stay still.
			currentPosition = mediaPlayer.getCurrentPosition();
			seekBar.setProgress((int) currentPosition);
			// The label shows remaining time, not elapsed: for 200,000 ms total at 65,000 ms it
			// prints "2:15". Seconds are zero-padded.
			double checkTime = totalDuration - currentPosition;
			startTimeView.setText(String.format(
					"%d:%02d",
					TimeUnit.MILLISECONDS.toMinutes((long) checkTime),
					TimeUnit.MILLISECONDS.toSeconds((long) checkTime)
							- TimeUnit.MINUTES
									.toSeconds(TimeUnit.MILLISECONDS
											.toMinutes((long) checkTime))));
			// Reposts itself every 100 ms until onDestroy removes it.
			handler.postDelayed(this, 100);
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Pending updates are removed first so none runs against the released player; the
		// visualizer on the player's session is released before the player itself.
		handler.removeCallbacks(progressUpdater);
		visualizer.release();
		mediaPlayer.release();
		super.onDestroy();
	}

	private void setupVisualizer() {

		// We need to link the visualizer view to the media player so that
		// it displays something
		visualizerView = new VisualizerView(this);
		// 60 dp in pixels: with a density of 2.0 the view is 120 px tall.
		visualizerView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (60 * getResources().getDisplayMetrics().density)));
		visualizerContainer.addView(visualizerView);
		// Create the visualizer object and attach it to our media player.
		visualizer = new Visualizer(mediaPlayer.getAudioSessionId());

		// Capture size may only be changed while the visualizer is disabled, so it is disabled
		// first.
		visualizer.setEnabled(false);
		// Index 1 of getCaptureSizeRange is the largest allowed capture size.
		visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
		// Pass through Visualizer data to VisualizerView
		visualizer
				.setDataCaptureListener(
						new Visualizer.OnDataCaptureListener() {
							@Override
							public void onWaveFormDataCapture(
									Visualizer visualizer, byte[] bytes,
									int samplingRate) {
								VisualizerView view = visualizerView;
								// Each waveform capture replaces the view's byte array and asks it
								// to redraw.
								view.waveform = bytes;
								view.invalidate();
							}

							@Override
							public void onFftDataCapture(Visualizer visualizer,
									byte[] bytes, int samplingRate) {
							}
						}, Visualizer.getMaxCaptureRate() / 2, true, false);
	}

	// Plays the track at the given list position
	public final void playTrack(int vpos) {
		// columnIndex is reused for the name, the size and then the path, so each value is read
		// before the index is reassigned.
		columnIndex = cursor.getColumnIndexOrThrow("_display_name");
		cursor.moveToPosition(vpos);
		String displayNamesStr = cursor.getString(columnIndex);
		int sizeColumnIndex = columnIndex = cursor.getColumnIndexOrThrow("_size");
		cursor.moveToPosition(vpos);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(displayNamesStr).append(" Size(KB):")
				.append(cursor.getString(sizeColumnIndex));
		// name written end//
		columnIndex = cursor.getColumnIndexOrThrow("_data");
		cursor.moveToPosition(vpos);

		// Time written start//
		durationColumnIndex = cursor.getColumnIndexOrThrow("duration");
		nameColumnIndex = cursor.getColumnIndexOrThrow("_display_name");
		int trackDuration = cursor.getInt(durationColumnIndex);
		int minutes = (trackDuration / 60000 % 60000);
		int seconds = (trackDuration % 60000 / 1000);
		// Zero-padded as the video screens show lengths, so 65,000 ms shows "01:05".
		String durationLabel = String.format("%02d:%02d", minutes, seconds);
		// Time String written End

		filename = cursor.getString(columnIndex);
		String nameString = cursor.getString(nameColumnIndex);
		titleView.setText(nameString);
		finalTimeView.setText(durationLabel);
		try {
			// reset returns the player to idle so setDataSource can take the new file; prepare
			// then blocks until the file is ready.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(filename);
			mediaPlayer.prepare();
			mediaPlayer.seekTo(100);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						playButton.setVisibility(View.VISIBLE);
						pauseButton.setVisibility(View.INVISIBLE);
					}
				});

		seekBar.setEnabled(true);
		// Taken after prepare, so the seek bar maximum matches the new track.
		totalDuration = mediaPlayer.getDuration();
		seekBar.setMax((int) totalDuration);
		pauseButton.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.INVISIBLE);
		mediaPlayer.start();

		// The old visualizer and its view are removed and released before setupVisualizer adds a
		// new pair, so the container keeps one view.
		if (visualizer != null) {
			visualizerContainer.removeView(visualizerView);
			visualizer.setEnabled(false);
			visualizer.release();
			visualizer = null;
		}
		setupVisualizer();
		visualizer.setEnabled(true);
		currentPosition = mediaPlayer.getCurrentPosition();
		seekBar.setProgress((int) currentPosition);
		handler.removeCallbacks(progressUpdater);
		handler.postDelayed(progressUpdater, 100);
	}

	/**
	 * Builds each row as a new TextView with the name and the size in KB; 3,145,728 bytes shows as
	 * 3072.
	 */
	public final class AudioListAdapter extends BaseAdapter {
		private Context mContext;

		public AudioListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public final int getCount() {
			return count;
		}

		@Override
		public final Object getItem(int position) {
			return Integer.valueOf(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int vpos, View convertView,
				ViewGroup parent) {
			System.gc();
			TextView myTextView = new TextView(mContext.getApplicationContext());
			myTextView.setTextColor(Color.BLACK);
			myTextView.setTextSize(15);
			myTextView.setBackgroundColor(Color.TRANSPARENT);
			myTextView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.aimg, 0, 0, 0);
			columnIndex = cursor.getColumnIndexOrThrow("_display_name");

			cursor.moveToPosition(vpos);

			String displayNamesStr = cursor.getString(columnIndex);
			int sizeColumnIndex = columnIndex = cursor
					.getColumnIndexOrThrow("_size");
			cursor.moveToPosition(vpos);

			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(displayNamesStr).append(" Size(KB):")
					.append(cursor.getLong(sizeColumnIndex) / 1024);
			myTextView.setText(stringBuilder);

			// name written end//
			return myTextView;
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView parent, View view, int vpos,
				long id) {

			// Sets position so Next and Previous step from the tapped row.
			position = vpos;
			columnIndex = cursor.getColumnIndexOrThrow("_data");
			durationColumnIndex = cursor.getColumnIndexOrThrow("duration");
			nameColumnIndex = cursor.getColumnIndexOrThrow("_display_name");
			cursor.moveToPosition(vpos);
			// COUNTER
			int count = musicListView.getAdapter().getCount();
			// commit writes synchronously on the main thread; the row count and the tapped row are
			// stored under allsongs and currentpos.
			SharedPreferences pref = getSharedPreferences("YOUR_PREF_NAME",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.putInt("allsongs", count);
			editor.putInt("currentpos", vpos);
			editor.commit();

			// COUNTER END

			// Time written start//
			int totalDuration = cursor.getInt(durationColumnIndex);
			int minutes = (totalDuration / 60000 % 60000);
			int seconds = (totalDuration % 60000 / 1000);
			// %2d pads with spaces, not zeros, so 65,000 ms formats as " 1: 5".
			String durationLabel = String.format("%2d:%2d", minutes, seconds);
			// Time String written End

			filename = cursor.getString(columnIndex);
			String nameString = cursor.getString(nameColumnIndex);
		}
	};

	/**
	 * Builds a new request each time; called at start and from the dismissal listener.
	 */
	private void loadInterstitialAd() {
		// Create ad request.
		AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
		// Begin loading your interstitial.
		interstitialAd.load(adRequest);
	}
	/**
	 * Assigned at the top of onCreate, before loadInterstitialAd first runs.
	 */
	InterstitialController interstitialAd;

}
