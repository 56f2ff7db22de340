/*
 * Plays a video whose path arrives in intent extras and lets the user step through every video row
 * that the MediaStore external-content query returns. onCreate binds the views and wires the
 * listeners. loadVideoList fills videoCursor and videoCount, which drive the list adapter, the
 * list-tap handler, playVideoAt and the forward/rewind wrap-around. After a start button posts it,
 * a 100 ms runnable on progressHandler copies the playback position into the seek bar and the
 * remaining-time text. Vertical swipes pass through onTouchEvent to a GestureDetector and change
 * window brightness on the left half or music volume on the right. Back shows an interstitial ad
 * when one is loaded and otherwise finishes.
 */
package com.dalravik.videoshd.player.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Video;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.VideoView;

import com.mazzapps.xplayer.hdvideoplayer.videoplayer.musicplayer.xxvideos.songsplayer.R;

import java.util.concurrent.TimeUnit;

import unnamed.AdEventCallback;
import unnamed.AdLoadRequest;
import unnamed.InterstitialController;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class VideoPlayer_Activity extends Activity {
	AudioManager audioManager;
	ImageView listSongsCloseButton;
	ImageButton landscapeButton;

	ImageButton portraitButton;
	/**
	 * The video touch listener flips this between 0 and 1 to choose which fullscreen flag to set
	 * next. Because it is static, every instance of this activity in the process shares the value.
	 */
	static int fullscreenState = 0;
	TextView volumeText;
	TextView brightnessText;
	TextView screenSizeText;
	InterstitialController interstitialAd;
	public static int seekBarInitialized = 0;

	/**
	 * Refreshed from AudioManager on every scroll event. adjustBrightnessOrVolume uses it both to
	 * scale the swipe and as the divisor for the percentage.
	 */
	int maxVolume;

	ListView videoListView;
	private int columnIndex;
	/**
	 * Shared by the adapter, the list-tap handler and playVideoAt, and each of them moves its
	 * position. A read must therefore be preceded by its own moveToPosition, never left to a
	 * position set elsewhere.
	 */
	private Cursor videoCursor;
	int durationColumnIndex;
	private SeekBar brightnessBar;
	/**
	 * -1 means no baseline has been captured for the current swipe. The first scroll records the
	 * window brightness here, and ACTION_UP in onTouchEvent resets it.
	 */
	private float brightnessLevel = -1;

	private SeekBar volumeBar;
	/**
	 * Same sentinel scheme as brightnessLevel: -1 until the first volume scroll of a gesture
	 * stores the stream volume, then reset to -1 on finger lift.
	 */
	private int volumeLevel = -1;
	Handler handler;
	/**
	 * Created while the activity is constructed, so it posts to the main thread, and
	 * progressUpdater can touch views directly.
	 */
	private Handler progressHandler = new Handler();
	Activity activity;

	VideoView videoView;
	ImageButton centerPlayButton;

	String durationText;
	ImageView hundredPercentButton;
	ImageView cropButton;
	ImageView fitButton;
	private String fileName;
	ImageView playButton;
	ImageView pauseButton;
	ImageView forwardButton;
	Context context;
	ImageView rewindButton;
	/**
	 * Set by the locked button and cleared by the lock button. While it is true, touches on the
	 * video no longer toggle fullscreen flags.
	 */
	boolean controlsLocked = false;
	TextView durationLabel;
	/**
	 * Index into videoCursor's row order for the current video. It starts from the launching
	 * intent, and forward/rewind step it with wrap-around against videoCount.
	 */
	int currentPosition;
	LinearLayout lockLayout;
	LinearLayout controlsLayout;
	LinearLayout footerLayout;

	ImageView lockButton;
	ImageView lockedButton;
	ImageView listSongsButton;
	ImageView coverImage;
	SeekBar progressSeekBar;
	int videoCount;
	RelativeLayout controlBar;
	/**
	 * Duration in milliseconds. The center play button sets it from the player and playVideoAt
	 * sets it from the cursor. It is used as the seek bar maximum and as the total for
	 * remaining-time text.
	 */
	private double totalDuration = 0;
	public double currentTime = 0;
	TextView timeText;
	boolean controlsShown = true;
	String videoPath;

	// Updating Handler
	private Runnable progressUpdater = new Runnable() {
		@SuppressLint("NewApi")
		public void run() {

			// Position is in milliseconds, the same unit as the seek bar maximum taken from
			// totalDuration, so it can be written to the bar without scaling.
			currentTime = videoView.getCurrentPosition();
			progressSeekBar.setProgress((int) currentTime);
			// The remaining time uses whatever totalDuration the last start path stored, so it
			// only matches the on-screen video after one of those paths has run.
			double timeRemainingDouble = totalDuration - currentTime;

			// Remaining time is total minus current, split into whole minutes and leftover seconds
			// with the seconds zero-padded, e.g. 65000 ms left shows "1:05".
			long minutes = TimeUnit.MILLISECONDS.toMinutes((long) timeRemainingDouble);
			long seconds = TimeUnit.MILLISECONDS.toSeconds((long) timeRemainingDouble) - TimeUnit.MINUTES
					.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemainingDouble));
			timeText.setText(String.format("%d:%02d", minutes, seconds));

			// Each start button removes a pending run before posting this runnable, so one 100 ms
			// chain runs until onDestroy removes it.
			progressHandler.postDelayed(this, 100);
		}
	};

	// Listener to the gestures
	GestureDetector.SimpleOnGestureListener gl = new GestureDetector.SimpleOnGestureListener() {

		// Consuming the double tap has no other effect; this returns true without changing
		// anything.
		@Override
		@SuppressLint("NewApi")
		@TargetApi(11)
		public boolean onDoubleTap(MotionEvent event) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// To adjust volume/brightness on the right/left side respectively
			// This will only change the volume/brightness once the vertical difference passes a threshold

			float differenceX = e1.getRawX() - e2.getRawX();
			// Both differences are start minus current raw coordinates, so dragging upward gives a
			// positive differenceY. For example, dragging up 300 px on a 1500 px tall screen
			// passes 300 / 1500 = 0.2 to the adjuster.
			float differenceY = e1.getRawY() - e2.getRawY();

			// audioManager is only assigned here, so the volume branch of adjustBrightnessOrVolume
			// depends on this line having run during the same scroll.
			audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// A drag counts as vertical only when its vertical travel exceeds its horizontal
			// travel. Horizontal drags past 60 px take no action.
			if (Math.abs(differenceX) > Math.abs(differenceY)) {
				if (Math.abs(differenceX) > 60) {
				}
			} else {
				// The 60 px threshold is measured from the gesture's first touch. Once the finger
				// passes it, the full travel, including those first 60 px, is converted to a
				// fraction of screen height.
				if (Math.abs(differenceY) > 60) {
					// Mode 1 is brightness on the left half and mode 2 is volume on the right. A
					// touch starting exactly on the midpoint satisfies neither test and changes
					// nothing.
					if (e1.getX() < getScreenWidth(context) * 0.5) {
						adjustBrightnessOrVolume(differenceY / getScreenHeight(context), 1);
					} else if (e1.getX() > getScreenWidth(context) * 0.5) {
						adjustBrightnessOrVolume(differenceY / getScreenHeight(context), 2);
					}
				}
			}

			return true;
		}
	};

	// Reference to the Gesture Detector
	GestureDetector gd = new GestureDetector(gl);

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewvideo);

		setContentView(R.layout.activity_viewvideo);
		coverImage = (ImageView) findViewById(R.id.ivg);
		context = this;
		activity = this;
		// The intent must carry extras; without them getExtras returns null and the next line
		// throws.
		Bundle extras = getIntent().getExtras();
		// fileName goes straight to setVideoPath. currentPosition is then treated as an index into
		// the list built by loadVideoList, so forward and rewind step relative to it.
		fileName = extras.getString("videofilename");
		currentPosition = extras.getInt("possttion");
		durationText = extras.getString("durations");
		timeText = (TextView) findViewById(R.id.time_text);
		durationLabel = (TextView) findViewById(R.id.durationss);

		// This label keeps the caller's text until a list tap or playVideoAt replaces it with text
		// formatted from the cursor.
		durationLabel.setText(durationText);

		videoView = (VideoView) findViewById(R.id.videoView);
		centerPlayButton = (ImageButton) findViewById(R.id.play_button);
		portraitButton = (ImageButton) findViewById(R.id.portrate);
		landscapeButton = (ImageButton) findViewById(R.id.landscape);
		volumeText = (TextView) findViewById(R.id.textvolume);
		brightnessText = (TextView) findViewById(R.id.textbrightness);
		pauseButton = (ImageView) findViewById(R.id.pause_btn);
		playButton = (ImageView) findViewById(R.id.play_btn);
		playButton.setVisibility(ImageView.INVISIBLE);
		pauseButton.setVisibility(ImageView.VISIBLE);
		controlBar = (RelativeLayout) findViewById(R.id.rel_bar);
		controlBar.setVisibility(View.INVISIBLE);

		forwardButton = (ImageView) findViewById(R.id.forward_btn);
		rewindButton = (ImageView) findViewById(R.id.rewind_btn);

		progressSeekBar = (SeekBar) findViewById(R.id.seekbar_vplay);
		lockButton = (ImageView) findViewById(R.id.lock);
		lockedButton = (ImageView) findViewById(R.id.locked);

		lockLayout = (LinearLayout) findViewById(R.id.laylock);
		controlsLayout = (LinearLayout) findViewById(R.id.music_controls);

		footerLayout = (LinearLayout) findViewById(R.id.footer);

		// Setting the path and seeking to 100 ms loads the video without starting it. The list-tap
		// handler and playVideoAt repeat the same pair.
		videoView.setVideoPath(fileName);
		videoView.seekTo(100);

		brightnessBar = (SeekBar) findViewById(R.id.brightbar);
		volumeBar = (SeekBar) findViewById(R.id.volumebar);
		// The brightness and volume bars and their texts stay hidden until a swipe reaches
		// adjustBrightnessOrVolume, and onTouchEvent hides them again on lift.
		brightnessBar.setVisibility(SeekBar.INVISIBLE);
		volumeBar.setVisibility(SeekBar.INVISIBLE);
		volumeText.setVisibility(TextView.INVISIBLE);
		brightnessText.setVisibility(TextView.INVISIBLE);
		landscapeButton.setVisibility(ImageButton.INVISIBLE);
		portraitButton.setVisibility(ImageButton.VISIBLE);
		lockButton.setVisibility(ImageButton.INVISIBLE);
		progressSeekBar.setVisibility(ProgressBar.INVISIBLE);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		cropButton = (ImageView) findViewById(R.id.size_screen);
		fitButton = (ImageView) findViewById(R.id.size_screenback);
		screenSizeText = (TextView) findViewById(R.id.screen_sizes);

		// Only one of the three size buttons is visible at a time. Crop shows fit, fit shows 100%,
		// and 100% shows crop, so repeated taps cycle through the modes.
		cropButton.setVisibility(ImageView.VISIBLE);
		screenSizeText.setVisibility(TextView.INVISIBLE);
		fitButton.setVisibility(ImageView.INVISIBLE);

		hundredPercentButton = (ImageView) findViewById(R.id.hundred_screensize);
		hundredPercentButton.setVisibility(ImageView.INVISIBLE);

		listSongsButton = (ImageView) findViewById(R.id.list_songs);
		listSongsCloseButton = (ImageView) findViewById(R.id.list_songs_gone);
		videoListView = (ListView) findViewById(R.id.PhoneVideoList);

		videoListView.setVisibility(ListView.GONE);
		listSongsCloseButton.setVisibility(ImageView.INVISIBLE);

		// The ad unit id comes from a string resource, and a first load is requested at once so an
		// ad may be ready by the first back press.
		interstitialAd = new InterstitialController(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));

		loadInterstitialAd();

		// This listener reloads an ad after each dismissal. onBackPressed replaces it with one
		// that finishes the activity, so the reload only applies before the first back press.
		interstitialAd.setAdListener(new AdEventCallback() {
			@Override
			public void onAdDismissed() {

				loadInterstitialAd();

			}
		});

		getWindowManager().getDefaultDisplay();

		// Loading the list here creates videoCursor and videoCount before any forward, rewind or
		// list tap can read them.
		loadVideoList();

		// The controls hide 8 seconds after launch. A footer tap shows them again and posts
		// another 8 second hide.
		controlsLayout.postDelayed(new Runnable() {
			public void run() {
				controlsLayout.setVisibility(View.INVISIBLE);
			}
		}, 8000);

		// Locking hides the transport buttons and disables the seek bars and buttons. It also sets
		// controlsLocked so video touches stop toggling fullscreen, and reveals lockButton as the
		// only way back.
		lockedButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				lockLayout.setEnabled(false);
				lockButton.setVisibility(lockButton.VISIBLE);
				controlsShown = false;
				controlsLocked = true;

				rewindButton.setVisibility(rewindButton.INVISIBLE);
				playButton.setVisibility(rewindButton.INVISIBLE);
				pauseButton.setVisibility(rewindButton.INVISIBLE);
				forwardButton.setVisibility(rewindButton.INVISIBLE);

				volumeBar.setEnabled(false);
				brightnessBar.setEnabled(false);
				progressSeekBar.setEnabled(false);
				rewindButton.setEnabled(false);
				playButton.setEnabled(false);
				forwardButton.setEnabled(false);

				lockedButton.setTag("a");

				controlsLayout.setEnabled(false);
				controlsLayout.setVisibility(LinearLayout.INVISIBLE);

				playButton.setVisibility(ProgressBar.INVISIBLE);

			}
		});

		// Closing the list restores the list and lock buttons it hid, and leaves playback
		// untouched.
		listSongsCloseButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				listSongsButton.setVisibility(ImageView.VISIBLE);
				listSongsCloseButton.setVisibility(ImageView.INVISIBLE);
				videoListView.setVisibility(ListView.GONE);
				volumeBar.setEnabled(false);
				brightnessBar.setEnabled(false);
				controlsShown = true;
				lockedButton.setVisibility(ImageButton.VISIBLE);

			}
		});

		// Opening the list re-runs the MediaStore query, so videoCount and the rows shown reflect
		// the current storage contents each time.
		listSongsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				loadVideoList();
				videoListView.setVisibility(ListView.VISIBLE);
				listSongsCloseButton.setVisibility(ImageView.VISIBLE);
				listSongsButton.setVisibility(ImageView.INVISIBLE);
				volumeBar.setEnabled(false);
				brightnessBar.setEnabled(false);
				controlsShown = false;
				lockedButton.setVisibility(ImageButton.GONE);
			}
		});

		// Shows a 2 second "100%" caption and sets the next mode in the size cycle to crop.
		hundredPercentButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				screenSizeText.setVisibility(TextView.VISIBLE);
				screenSizeText.setText("100%");
				screenSizeText.postDelayed(new Runnable() {
					public void run() {
						screenSizeText.setVisibility(TextView.INVISIBLE);
					}

				}, 2000);

				fitButton.setVisibility(ImageView.INVISIBLE);
				hundredPercentButton.setVisibility(ImageView.INVISIBLE);
				cropButton.setVisibility(ImageView.VISIBLE);

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// The cast requires the VideoView's parent to be a RelativeLayout. Changing the
				// layout's parent type would make this throw.
				LayoutParams lp = (LayoutParams) videoView.getLayoutParams();
				// The width is 1000 dp converted to pixels; at density 2.0 that is 2000 px. The
				// height is left as the previous mode set it, and the margins are raw pixels.
				lp.width = (int) (1000 * metrics.density);

				lp.leftMargin = 150;
				lp.rightMargin = 150;
				lp.topMargin = 0;
				lp.bottomMargin = 0;
				videoView.setLayoutParams(lp);

			}
		});

		fitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				screenSizeText.setVisibility(TextView.VISIBLE);
				screenSizeText.setText("FIT TO SCREEN");
				screenSizeText.postDelayed(new Runnable() {
					public void run() {
						screenSizeText.setVisibility(TextView.INVISIBLE);
					}

				}, 2000);
				fitButton.setVisibility(ImageView.INVISIBLE);
				cropButton.setVisibility(ImageView.INVISIBLE);
				hundredPercentButton.setVisibility(ImageView.VISIBLE);

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				LayoutParams lp = (LayoutParams) videoView.getLayoutParams();
				// Fit uses the full display size in pixels with zero margins.
				lp.width = metrics.widthPixels;
				lp.height = metrics.heightPixels;
				lp.leftMargin = 0;
				lp.rightMargin = 0;
				lp.topMargin = 0;
				lp.bottomMargin = 0;

				videoView.setLayoutParams(lp);
			}
		});

		cropButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				screenSizeText.setVisibility(TextView.VISIBLE);
				screenSizeText.setText("CROP");
				screenSizeText.postDelayed(new Runnable() {
					public void run() {
						screenSizeText.setVisibility(TextView.INVISIBLE);
					}

				}, 2000);

				fitButton.setVisibility(ImageView.VISIBLE);
				cropButton.setVisibility(ImageView.INVISIBLE);
				hundredPercentButton.setVisibility(ImageView.INVISIBLE);

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				LayoutParams lp = (LayoutParams) videoView.getLayoutParams();
				// Crop uses a 400 x 300 dp box, for example 600 x 450 px at density 1.5, inset by
				// 150 px margins on every side.
				lp.width = (int) (400 * metrics.density);
				lp.height = (int) (300 * metrics.density);
				lp.leftMargin = 150;
				lp.rightMargin = 150;
				lp.topMargin = 150;
				lp.bottomMargin = 150;
				videoView.setLayoutParams(lp);
			}
		});

		// Unlocking re-enables the seek bar and transport buttons and clears controlsLocked. It
		// then shows pause or play to match whether the video is currently playing.
		lockButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				lockLayout.setEnabled(true);
				lockButton.setVisibility(lockButton.INVISIBLE);

				volumeBar.setEnabled(false);
				brightnessBar.setEnabled(false);
				controlsLayout.setEnabled(false);

				progressSeekBar.setEnabled(true);
				rewindButton.setEnabled(true);
				playButton.setEnabled(true);
				forwardButton.setEnabled(true);
				controlsShown = true;
				controlsLocked = false;

				lockButton.setTag("b");
				progressSeekBar.setVisibility(ProgressBar.VISIBLE);
				rewindButton.setVisibility(rewindButton.VISIBLE);
				forwardButton.setVisibility(rewindButton.VISIBLE);
				controlsLayout.setVisibility(LinearLayout.VISIBLE);
				if (videoView.isPlaying()) {
					pauseButton.setVisibility(ImageButton.VISIBLE);
					playButton.setVisibility(ImageButton.INVISIBLE);
				} else {
					pauseButton.setVisibility(ImageButton.INVISIBLE);
					playButton.setVisibility(ImageButton.VISIBLE);
				}

			}
		});

		// Pausing keeps the position. The progress runnable keeps posting, so the bar and time
		// text stay frozen at that point.
		pauseButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				controlBar.setVisibility(View.VISIBLE);
				playButton.setVisibility(ImageView.VISIBLE);
				pauseButton.setVisibility(ImageView.INVISIBLE);
				videoView.pause();
			}
		});

		// Resuming only calls start. The seek bar maximum and the progress runnable are set up by
		// the center, forward and rewind buttons.
		playButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				controlBar.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(ImageView.VISIBLE);
				playButton.setVisibility(ImageView.INVISIBLE);
				centerPlayButton.setVisibility(ImageButton.GONE);
				videoView.start();
			}
		});
		forwardButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				controlsShown = false;

				// At the last index the position wraps to -1, so the move forward lands on index 0.
				if (currentPosition + 1 == videoCount) {
					currentPosition = -1;
				}
				// With videoCount 5 and currentPosition 4, the wrap gives -1, index 0 plays, and
				// currentPosition becomes 0. With videoCount 0 this test fails and no new video
				// loads.
				if (currentPosition + 1 < videoCount) {

					videoView.stopPlayback();
					// playVideoAt stores the new row's duration in totalDuration, so the setMax
					// calls below size the bar for the video just loaded.
					playVideoAt(currentPosition + 1);
					currentPosition = currentPosition + 1;

				}
				if (seekBarInitialized == 0) {
					progressSeekBar.setMax((int) totalDuration);
					seekBarInitialized = 1;
				}

				progressSeekBar.setMax((int) totalDuration);
				centerPlayButton.setVisibility(ImageButton.GONE);
				playButton.setVisibility(ImageView.INVISIBLE);
				pauseButton.setVisibility(ImageView.VISIBLE);
				progressSeekBar.setVisibility(ProgressBar.VISIBLE);
				videoView.setZOrderOnTop(false);

				videoView.start();
				currentTime = videoView.getCurrentPosition();
				progressSeekBar.setProgress((int) currentTime);
				// Removing any pending run before posting keeps exactly one 100 ms update chain
				// alive, however often the button is pressed.
				progressHandler.removeCallbacks(progressUpdater);
				progressHandler.postDelayed(progressUpdater, 100);
				controlBar.setVisibility(View.VISIBLE);

			}
		});

		rewindButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				controlsShown = false;
				// At index 0 the position wraps to videoCount, so the move back lands on the last
				// index; the move only happens while the new index stays at 0 or above.
				if (currentPosition == 0) {
					currentPosition = videoCount;
				}
				// With videoCount 5 and currentPosition 0, the wrap gives 5, index 4 plays, and
				// currentPosition becomes 4.
				if (currentPosition - 1 < videoCount && currentPosition - 1 >= 0) {
					videoView.stopPlayback();
					playVideoAt(currentPosition - 1);
					currentPosition = currentPosition - 1;
				}

				if (seekBarInitialized == 0) {
					progressSeekBar.setMax((int) totalDuration);
					seekBarInitialized = 1;
				}

				progressSeekBar.setMax((int) totalDuration);
				centerPlayButton.setVisibility(ImageButton.GONE);
				playButton.setVisibility(ImageView.INVISIBLE);
				pauseButton.setVisibility(ImageView.VISIBLE);
				progressSeekBar.setVisibility(ProgressBar.VISIBLE);

				videoView.setZOrderOnTop(false);

				videoView.start();
				currentTime = videoView.getCurrentPosition();
				progressSeekBar.setProgress((int) currentTime);
				progressHandler.removeCallbacks(progressUpdater);
				progressHandler.postDelayed(progressUpdater, 100);
				controlBar.setVisibility(View.VISIBLE);

			}
		});
		// Only user drags seek the player. The runnable's setProgress calls arrive with fromUser
		// false, so they never seek back into the video.
		progressSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			int progress = 0;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				if (videoView != null && fromUser) {
					this.progress = progress;
					videoView.seekTo(this.progress);
				}

			}
		});
		// On completion, the center play button and the small play button are shown again. The
		// position runnable keeps posting until onDestroy.
		videoView.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				playButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(ImageView.INVISIBLE);
				centerPlayButton.setVisibility(ImageButton.VISIBLE);
				
			}
		});

		handler = new Handler();
		// Keeps the display awake while the video view is attached.
		videoView.setKeepScreenOn(true);

		// Each orientation button hides itself and shows the other, so exactly one of the two is
		// offered at a time.
		portraitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				landscapeButton.setVisibility(ImageButton.VISIBLE);
				portraitButton.setVisibility(ImageButton.INVISIBLE);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			}
		});

		landscapeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				landscapeButton.setVisibility(ImageButton.INVISIBLE);
				portraitButton.setVisibility(ImageButton.VISIBLE);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		});

		controlsLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				controlsLayout.setVisibility(LinearLayout.VISIBLE);
			}
		});
		footerLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				controlsLayout.setVisibility(LinearLayout.VISIBLE);
				controlsLayout.postDelayed(new Runnable() {
					public void run() {
						controlsLayout.setVisibility(View.INVISIBLE);
					}
				}, 8000);
			}
		});

		// A tap while playing stops playback and puts the surface on top. Otherwise it starts
		// playback with fresh duration and progress setup.
		centerPlayButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (videoView.isPlaying()) {
					videoView.stopPlayback();
					videoView.setZOrderOnTop(true);
				} else {
					if (seekBarInitialized == 0) {
						progressSeekBar.setMax((int) totalDuration);
						seekBarInitialized = 1;
					}
					// The duration in milliseconds is read from the player on every start,
					// replacing any earlier value, and becomes the seek bar maximum.
					totalDuration = videoView.getDuration();
					progressSeekBar.setMax((int) totalDuration);
					centerPlayButton.setVisibility(ImageButton.GONE);
					playButton.setVisibility(ImageView.INVISIBLE);
					pauseButton.setVisibility(ImageView.VISIBLE);
					progressSeekBar.setVisibility(ProgressBar.VISIBLE);

					videoView.setZOrderOnTop(false);

					videoView.start();
					currentTime = videoView.getCurrentPosition();
					progressSeekBar.setProgress((int) currentTime);
					progressHandler.removeCallbacks(progressUpdater);
					progressHandler.postDelayed(progressUpdater, 100);
					controlBar.setVisibility(View.VISIBLE);

				}

			}
		});

		videoView.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Each event the listener receives flips between forced-not-fullscreen and
				// fullscreen window flags, unless the controls are locked.
				if (fullscreenState == 0) {
					if (controlsLocked == false) {
						getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
						getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

						fullscreenState = 1;
					}
				} else {
					if (controlsLocked == false) {
						getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
						getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

						fullscreenState = 0;
					}

				}
				// Returning false leaves the event to the view's own touch handling.
				return false;
			}
		});
		videoView.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer arg0) {
				// Once the player is prepared, the background becomes transparent so the video
				// surface shows through.
				videoView.setBackgroundColor(Color.TRANSPARENT);
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This activity-level handler sees touches that no view consumed, and that is where swipe
		// gestures reach the detector.
		switch (event.getAction()) {
			// Reset volume/brightness settings on up action
			case MotionEvent.ACTION_UP:
				// Resetting both baselines on lift makes the next swipe start from the current
				// volume and brightness, not from the previous gesture's start.
				volumeLevel = -1;
				brightnessLevel = -1;
				volumeBar.setVisibility(SeekBar.GONE);
				volumeText.setVisibility(TextView.GONE);
				brightnessBar.setVisibility(SeekBar.GONE);
				brightnessText.setVisibility(TextView.GONE);
				break;
		}

		// Pass the event on to the gesture detector
		gd.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming both volume keys stops the system from changing volume; only swipes adjust it
		// here.
		switch (keyCode) {
			// Volume keys are consumed without changing the volume
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			case KeyEvent.KEYCODE_VOLUME_UP:
			{

				return true;
			}
			case KeyEvent.KEYCODE_BACK:
				// Back is routed to onBackPressed so the ad check runs for the key as well.
				this.onBackPressed();
				return true;
			default:
				return false;
		}
	}

	// Pause Button
	public void pause(View v) {
		Log.d("pause", "pause is called");
		videoView.pause();
	}

	// Back(Exit) Button

	@Override
	public void onBackPressed() {
		// When an ad is loaded it is shown instead of finishing. The listener set below finishes
		// the activity when that ad is dismissed.
		if (interstitialAd.delegate.isLoaded()) {
			interstitialAd.delegate.show();

		} else {

			finish();
			super.onBackPressed();
			if ((videoView != null) && (videoView.isPlaying())) {
				videoView.stopPlayback();
			}
		}
		// This replaces the listener on every back press, including the reload listener set in
		// onCreate.
		interstitialAd.setAdListener(new AdEventCallback() {
			@Override
			public void onAdDismissed() {
				// Code to be executed when the interstitial ad is closed.

				finish();
				if ((videoView != null) && (videoView.isPlaying())) {
					videoView.stopPlayback();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Removing the runnable stops the 100 ms chain from touching views after the activity is
		// destroyed.
		progressHandler.removeCallbacks(progressUpdater);
		super.onDestroy();
	}

	private void loadVideoList() {
		final String[] projection = { Video.Media._ID, // FOR SQLdb
				Video.Media.DATA, Video.Media.DISPLAY_NAME, Video.Media.SIZE, Video.Media.DURATION, };

		// There is no selection or sort order, so every external video row comes back in the
		// provider's default order. Every index in this class refers to that order. managedQuery
		// ties the cursor's lifecycle to the activity.
		videoCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
		videoCount = videoCursor.getCount();
		videoListView = (ListView) findViewById(R.id.PhoneVideoList);
		// Each call replaces both the cursor and the adapter, so rows and count always come from
		// the same query.
		videoListView.setAdapter(new VideoListAdapter(getApplicationContext()));

		videoListView.setOnItemClickListener(itemClickListener);

	}

	private final OnItemClickListener itemClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView parent, View current, int position, long id) {

			currentPosition = position;
			// Playing a tapped row loads its path and resets the UI but does not start playback;
			// the center play button is shown for that.
			columnIndex = videoCursor.getColumnIndexOrThrow(Video.Media.DATA);
			videoCursor.moveToPosition(position);
			volumeBar.setEnabled(false);
			brightnessBar.setEnabled(false);

			controlsShown = true;
			lockedButton.setVisibility(lockedButton.VISIBLE);

			durationColumnIndex = videoCursor.getColumnIndexOrThrow(Video.Media.DURATION);

			videoPath = videoCursor.getString(columnIndex);
			int duration = videoCursor.getInt(durationColumnIndex);
			// For example, 125000 ms gives 2 minutes and 5 seconds, formatted as "02:05". Hours
			// are not split out, so 90 minutes shows as "90:00".
			int minutes = (duration / (60 * 1000)) % 60000;
			int seconds = (duration % (60 * 1000)) / 1000;
			String time = String.format("%02d:%02d", minutes, seconds);

			videoView.stopPlayback();
			videoView.setVideoPath(videoPath);
			videoView.seekTo(100);
			// The text shows "0:0" until the progress runnable next writes the remaining time.
			timeText.setText("0:0");

			centerPlayButton.setVisibility(ImageButton.VISIBLE);
			videoListView.setVisibility(ListView.GONE);
			listSongsCloseButton.setVisibility(ImageView.INVISIBLE);
			listSongsButton.setVisibility(ImageView.VISIBLE);

			durationLabel.setText(time);

		}
	};

	private void loadInterstitialAd() {

		// Each load uses a fresh, default request.
		AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
		interstitialAd.load(adRequest);

	}

	/**
	 * Loads the row at position into the player and resets the list and lock UI. Callers must
	 * start playback themselves. The position must be within 0 to videoCount minus 1.
	 */
	public final void playVideoAt(int position) {

		// columnIndex is an activity field shared with the adapter, so each read sets it just
		// before use. After this method it holds the size column index.
		columnIndex = videoCursor.getColumnIndexOrThrow(Video.Media.DATA);

		videoCursor.moveToPosition(position);
		videoPath = videoCursor.getString(columnIndex);

		columnIndex = videoCursor.getColumnIndexOrThrow(Video.Media.DISPLAY_NAME);

		videoCursor.moveToPosition(position);

		durationColumnIndex = videoCursor.getColumnIndexOrThrow(Video.Media.DURATION);

		durationText = videoCursor.getString(durationColumnIndex);
		int duration = videoCursor.getInt(durationColumnIndex);
		// Storing the cursor duration here lets forward and rewind size the seek bar for the new
		// video before it starts.
		totalDuration = videoCursor.getDouble(durationColumnIndex);
		int minutes = (duration / (60 * 1000)) % 60000;
		int seconds = (duration % (60 * 1000)) / 1000;
		String time = String.format("%02d:%02d", minutes, seconds);
		videoCursor.moveToPosition(position);

		String name = videoCursor.getString(columnIndex);

		columnIndex = videoCursor.getColumnIndexOrThrow(Video.Media.SIZE);

		videoCursor.moveToPosition(position);

		videoCursor.moveToPosition(position);
		volumeBar.setEnabled(false);
		brightnessBar.setEnabled(false);

		controlsShown = true;
		lockedButton.setVisibility(lockedButton.VISIBLE);

		videoView.stopPlayback();
		videoView.setVideoPath(videoPath);
		videoView.seekTo(100);
		timeText.setText("0:0");

		videoListView.setVisibility(ListView.GONE);
		listSongsCloseButton.setVisibility(ImageView.INVISIBLE);
		listSongsButton.setVisibility(ImageView.VISIBLE);

		durationLabel.setText(time);

		// This overwrites the "0:0" set above, so the time text shows the new video's full length
		// until the runnable updates it.
		timeText.setText(time);

	}

	static final class ViewHolder {
		TextView titleView;
		TextView sizeView;
		TextView durationView;
		ImageView iconView;
	}

	/**
	 * Rows map one to one onto videoCursor positions. The count is videoCount from the last query,
	 * and both item and id are the position itself.
	 */
	public final class VideoListAdapter extends BaseAdapter {
		private Context context;

		public VideoListAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return videoCount;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("DefaultLocale")
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// List items view
			View vi = LayoutInflater.from(context).inflate(R.layout.list_single, parent, false);

			holder = new ViewHolder();

			holder.titleView = (TextView) vi.findViewById(R.id.txtTitle);
			holder.sizeView = (TextView) vi.findViewById(R.id.txtSize);
			holder.durationView = (TextView) vi.findViewById(R.id.txtduration);
			holder.iconView = (ImageView) vi.findViewById(R.id.imgIcon);
			LayoutParams lp = new LayoutParams(600, 120);
			holder.iconView.setLayoutParams(lp);

			// Each column index is looked up right before use because other methods overwrite
			// these shared fields.
			columnIndex = videoCursor.getColumnIndexOrThrow(Video.Media.DISPLAY_NAME);

			videoCursor.moveToPosition(position);

			durationColumnIndex = videoCursor.getColumnIndexOrThrow(Video.Media.DURATION);

			int duration = videoCursor.getInt(durationColumnIndex);
			int minutes = (duration / (60 * 1000)) % 60000;
			int seconds = (duration % (60 * 1000)) / 1000;
			String time = String.format("%02d:%02d", minutes, seconds);
			videoCursor.moveToPosition(position);
			String name = videoCursor.getString(columnIndex);
			columnIndex = videoCursor.getColumnIndexOrThrow(Video.Media.SIZE);
			videoCursor.moveToPosition(position);
			// This section gets the video name
			holder.titleView.setText(name);
			// The size column holds bytes; it is shown in KB after a "Size(KB):" label.
			holder.sizeView.setText(" Size(KB):" + videoCursor.getLong(columnIndex) / 1024);
			holder.durationView.setText(time);

			// Thumbnail begins
			String[] proj = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA };
			// The thumbnail id is found by display name, so when several videos share a name the
			// first match's thumbnail is used. The cursor is closed once the id is read.
			Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Video.Media.DISPLAY_NAME + "=?", new String[] { name }, null);
			// If no row matches the name, moveToFirst returns false and the getLong read below
			// throws.
			cursor.moveToFirst();

			long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
			cursor.close();

			ContentResolver crThumb = getContentResolver();

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;

			// Loads the stored MINI_KIND thumbnail for the matched id at its full stored
			// resolution, since inSampleSize is 1.
			Bitmap curThumb = MediaStore.Video.Thumbnails.getThumbnail(crThumb, id, MediaStore.Images.Thumbnails.MINI_KIND, options);
			// This sets the image
			holder.iconView.setImageBitmap(curThumb);
			return vi;
		}
	}

	/**
	 * Width in pixels of the default display. onScroll uses it to split the screen into brightness
	 * and volume halves.
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	/**
	 * Height in pixels of the default display. It divides the vertical drag distance to give a
	 * fraction of the screen.
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	/**
	 * Adjust the brightness/volume of the screen based on height of finger travelled
	 * 
	 * @param percent
	 *            <code>Float</code> value with negative representing a downward scroll
	 * @param adj
	 *            <code>Integer</code> indicating whether to adjust brightness (1) or volume (any other value)
	 */
	public final void adjustBrightnessOrVolume(float percent, int adj) {
		// Brightness: the drag fraction is doubled and added to the baseline, then clamped to the
		// range 0.01 to 1. For example, baseline 0.5 and a 0.2 upward drag give 0.9, shown as 90.
		if (adj == 1) { // Brightness

			float swipeAmount = 2 * (percent);
			if (brightnessLevel == -1) {
				// A window with no brightness override reports -1, so the baseline is clamped to
				// 0.01 and the first swipe then starts from near-dark.
				brightnessLevel = getWindow().getAttributes().screenBrightness;
				if (brightnessLevel <= 0.01f)
					brightnessLevel = (float) 0.01;
			}
			brightnessBar.setVisibility(SeekBar.VISIBLE);
			brightnessText.setVisibility(TextView.VISIBLE);

			WindowManager.LayoutParams layout = getWindow().getAttributes();

			layout.screenBrightness = swipeAmount + brightnessLevel;
			if (layout.screenBrightness >= 1.0f)
				layout.screenBrightness = 1.0f;
			else if (layout.screenBrightness <= 0.01f)
				layout.screenBrightness = (float) 0.01;

			getWindow().setAttributes(layout);
			int brightPercent = (int) (layout.screenBrightness * 100);
			brightnessBar.setProgress(brightPercent);
			brightnessText.setText(String.valueOf(brightPercent));

		} else { // Volume
			float swipeAmount = 2 * (percent);
			volumeBar.setVisibility(SeekBar.VISIBLE);
			volumeText.setVisibility(TextView.VISIBLE);

			if (volumeLevel == -1) {
				volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if (volumeLevel < 0)
					volumeLevel = 0;
			}
			// The new volume is measured from the volume at the start of the gesture
			int newVolume = (int) (swipeAmount * maxVolume) + volumeLevel;
			if (newVolume > maxVolume)
				newVolume = maxVolume;
			if (newVolume < 0)
				newVolume = 0;
			// A flags value of 0 sets the volume without showing the system volume UI.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);

			int per = (newVolume * 100) / maxVolume;

			volumeBar.setProgress(per);

			volumeText.setText(String.valueOf(per));

		}

	}

}
