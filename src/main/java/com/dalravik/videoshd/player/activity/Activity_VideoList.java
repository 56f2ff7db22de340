/*
 * Lists the device's videos from MediaStore, showing a thumbnail, name, size and length for each
 * row, and opens VideoPlayer_Activity for a tapped row. If an interstitial ad is loaded, it is
 * shown first. onCreate asks for storage and other permissions. The VideoListLoader task then
 * queries the video table off the main thread into the shared cursor and count fields, and back on
 * the main thread attaches VideoListAdapter and the click listener. Both the adapter and the click
 * listener move that one cursor to a row and read columns by name, so they depend on the loader's
 * projection. A banner ad is revealed once it loads, and the interstitial is reloaded after each
 * dismissal.
 */
package com.dalravik.videoshd.player.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mazzapps.xplayer.hdvideoplayer.videoplayer.musicplayer.xxvideos.songsplayer.R;

import unnamed.PermissionHelper;
import unnamed.AdEventCallback;
import unnamed.AdLoadRequest;
import unnamed.InterstitialController;

public class Activity_VideoList extends Activity {

	public ListView videoListView;	
	Context context;
	private static final String storagePermissions[] = { Manifest.permission.READ_EXTERNAL_STORAGE};
	/**
	 * Order matters: onRequestPermissionsResult checks only the first result, so
	 * READ_EXTERNAL_STORAGE must stay at index 0 for the list to load after the grant.
	 */
	String[] permistions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.KILL_BACKGROUND_PROCESSES", "android.permission.CLEAR_APP_CACHE", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_NETWORK_STATE"};
	/**
	 * Must match the case 1 label in onRequestPermissionsResult.
	 */
	int requestCode = 1;
	
		/**
		 * Number of video rows found by the loader; the adapter's getCount returns it, so the list
		 * stays empty at 0 until the loader finishes.
		 */
		int count;
		/**
		 * One cursor shared by the loader, adapter and click listener; each user moves it to its
		 * row right before reading, so reads must follow their own moveToPosition.
		 */
		private Cursor cursor;
		/**
		 * Scratch column index, reassigned for whichever column is read next; getView reads the
		 * name before reassigning it to the _size index.
		 */
		private int columnIndex;
		int durationColumnIndex;
		@SuppressWarnings("unchecked")
		@SuppressLint("NewApi")
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_videolist);
			boolean perms = true;
			// On API 23 and up all six permissions must be granted or all six are requested
			// together.
			if (Build.VERSION.SDK_INT >= 23) {
	            for (int i = 0; i < 6; i++) {
	                perms = perms && (PermissionHelper.checkPermission(this, permistions[i]) == PackageManager.PERMISSION_GRANTED);
	            }
	        }
			if (!perms) {
	            PermissionHelper.requestPermissions(this, permistions, requestCode);
	        }
	
			// Below API 23 permissions come with the install, so the list loads at once; on 23 and
			// up the load starts in onRequestPermissionsResult.
			if (Build.VERSION.SDK_INT < 23) {
			new VideoListLoader().execute();
	        }
			videoListView = (ListView) findViewById(R.id.PhoneVideoList);
			// Load a banner ad.
			final AdView adView = (AdView) findViewById(R.id.adView);
			// Create an ad request.
			AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
			adView.loadAd(adRequest);
			// The banner is made visible only when the ad reports it is ready.
			adView.setAdListener(new AdEventCallback() {
		        @Override
		        public void onAdReady() {
		        	adView.setVisibility(View.VISIBLE);
		        }
		    });
	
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

		    context = this;
		}

			
		@Override
		public void onBackPressed() {
			finish();
			super.onBackPressed();
		}
		
		
		// insterstial ad code start

		  InterstitialController interstitialAd;

		/**
		 * Each call builds a new request; it runs at start and after a dismissal, so a fresh
		 * interstitial is requested for the next tap.
		 */
		private void loadInterstitialAd() {
			// Create ad request.
			AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
			// Begin loading your interstitial.
			interstitialAd.load(adRequest);
		}

		// insterstial ad code end

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] strings, int[] results) {
			super.onRequestPermissionsResult(requestCode, strings, results);
			switch (requestCode) {
				case 1:
					// Only the first result, READ_EXTERNAL_STORAGE, decides whether the list
					// loads; the other five may be denied.
					if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
						new VideoListLoader().execute();
					}
					return;
				default:
	
			}
		}

	@SuppressLint("InlinedApi")
	final class VideoListLoader extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progressDialog;

		VideoListLoader() {
		}

		@Override
		protected final void onPreExecute() {
			// Uses the context field, so this loader must run after onCreate has set context to
			// this activity.
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("Loading video, please wait...");
			progressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
		}

		@Override
		protected final Void doInBackground(Void... params) {
			System.gc();
			// Every column read later by name through getColumnIndexOrThrow must be listed here,
			// or that call throws IllegalArgumentException.
			String[] projection = new String[]{"_id", "_data",
					"_display_name", "_size", "duration"};
			// Runs on the worker thread; cursor and count are written here and read on the main
			// thread only after onPostExecute attaches the adapter and listener.
			cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
			count = cursor.getCount();
			return null;
		}

		@Override
		protected final void onPostExecute(Void result) {
			// Attached only after the query, so getCount and getView see the filled cursor and
			// count.
			videoListView.setAdapter(new VideoListAdapter(context));
			videoListView.setOnItemClickListener(itemClickListener);
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Holds the four views of one row while getView fills them; it is not stored on the row, so
	 * each call builds a new one.
	 */
	static final class VideoRowHolder {
		public TextView titleView;
		public TextView sizeView;
		public TextView durationView;
		public ImageView iconView;

		VideoRowHolder() {
		}
	}

		// show video to video play

		private String filename;
		/**
		 * Reads the tapped row's path and length, then either shows a ready interstitial and lets
		 * its dismissal open the player, or opens the player at once.
		 */
		private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public final void onItemClick(AdapterView parent, View view,
					final int vpos, long id) {

				System.gc();
				columnIndex = cursor.getColumnIndexOrThrow("_data");
				cursor.moveToPosition(vpos);
				// Kept in a field, which the dismissal listener reads when it later starts the
				// player.
				filename = cursor.getString(columnIndex);

				// Time String written start//

				durationColumnIndex = cursor.getColumnIndexOrThrow("duration");
				int totalDuration = cursor.getInt(durationColumnIndex);
				// For 125,000 ms: minutes 125000/60000 = 2, seconds 125000%60000/1000 = 5, giving
				// "02:05"; minutes don't wrap into hours, so 3,900,000 ms shows "65:00".
				int minutes = (totalDuration / 60000 % 60000);
				int seconds = (totalDuration % 60000 / 1000);
				final String vdurations = String.format("%02d:%02d", minutes, seconds);
				// Time String written End//

				if (interstitialAd.delegate.isLoaded()) {
					interstitialAd.delegate.show();
					} else {
						Intent intent = new Intent(
								Activity_VideoList.this,
								VideoPlayer_Activity.class);
						// Keys are sent exactly as spelled, "possttion" included, so any rename
						// must match the side that reads them.
						intent.putExtra("videofilename",filename);
						intent.putExtra("durations",vdurations);
						intent.putExtra("possttion",vpos);
						startActivity(intent);
					}

					// Open the player and load the next interstitial once this one is closed
					interstitialAd.setAdListener(new AdEventCallback() {
				@Override
				public void onAdDismissed() {
					loadInterstitialAd();

					Intent intent = new Intent(Activity_VideoList.this,
							VideoPlayer_Activity.class);
					intent.putExtra("videofilename", filename);
					intent.putExtra("durations", vdurations);
					intent.putExtra("possttion", vpos);
					startActivity(intent);
				}
			});
			

		}

	};


	public final class VideoListAdapter extends BaseAdapter {
		private Context context;

		public VideoListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public final int getCount() {
			return count;
		}

		@Override
		public final Object getItem(int vpos) {
			return Integer.valueOf(vpos);
		}

		@Override
		public final long getItemId(int vpos) {
			return vpos;
		}

		@Override
		@SuppressLint({ "DefaultLocale" })
		public final View getView(int vpos, View convertView, ViewGroup parent) {
			System.gc();
			// A fresh row is inflated for every position and convertView is ignored, so each call
			// also repeats the thumbnail query.
			View rowView = LayoutInflater.from(this.context)
					.inflate(R.layout.list_single, parent, false);
			final VideoRowHolder holder = new VideoRowHolder();
			holder.titleView = (TextView) rowView.findViewById(R.id.txtTitle);
			holder.sizeView = (TextView) rowView.findViewById(R.id.txtSize);
			holder.durationView = (TextView) rowView.findViewById(R.id.txtduration);
			holder.iconView = (ImageView) rowView.findViewById(R.id.imgIcon);
			// Thumbnail box fixed at 600 by 120 pixels, not scaled by density.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					600, 120);
			holder.iconView.setLayoutParams(layoutParams);

			// name written start//

			columnIndex = cursor
					.getColumnIndexOrThrow("_display_name");
			cursor.moveToPosition(vpos);
			// name written End//

			// Time written start//
			durationColumnIndex = cursor.getColumnIndexOrThrow("duration");
			int totalDuration = cursor.getInt(durationColumnIndex);
			int minutes = (totalDuration / 60000 % 60000);
			int seconds = (totalDuration % 60000 / 1000);
			String vdurations = String.format("%02d:%02d", minutes, seconds);

			cursor.moveToPosition(vpos);
			// name written
			String displayNamesStr = cursor.getString(columnIndex);
			columnIndex = cursor.getColumnIndexOrThrow("_size");
			cursor.moveToPosition(vpos);

			holder.titleView.setText(displayNamesStr);
			// Size String written
			holder.sizeView.setText(" Size(KB):" + cursor.getLong(columnIndex) / 1024);
			holder.durationView.setText(vdurations);

			String[] thumbColumns = { MediaStore.Video.Media._ID,
					MediaStore.Video.Media.DISPLAY_NAME,
					MediaStore.Video.Media.DATA };

			// The thumbnail row is looked up by display name, so two videos with the same name
			// show the first match's thumbnail; the call assumes at least one row matches. The
			// cursor is closed once the id is read, so rebuilt rows leave none open.
			Cursor thumbCursor = getContentResolver().query(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					thumbColumns, MediaStore.Video.Media.DISPLAY_NAME + "=?",
					new String[] { displayNamesStr }, null);

			thumbCursor.moveToFirst();

			long thumbId = thumbCursor.getLong(thumbCursor
					.getColumnIndex(MediaStore.Video.Media._ID));
			thumbCursor.close();

			ContentResolver crThumb = getContentResolver();
			Bitmap curThumb;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 1 decodes the mini thumbnail without downscaling.
			options.inSampleSize = 1;
			curThumb = MediaStore.Video.Thumbnails.getThumbnail(crThumb,
					thumbId, MediaStore.Video.Thumbnails.MINI_KIND, options);
			holder.iconView.setImageBitmap(curThumb);

			return rowView;
		}
	}


}
