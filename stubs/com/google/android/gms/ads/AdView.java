package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdEventCallback;
import unnamed.AdLoadRequest;

/**
 * Stand-in for the ad network's banner view: a plain view that the layout inflates. No ad network
 * is reached here, so a load request is accepted and no ad ever becomes ready.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdLoadRequest request) {
	}

	public void setAdListener(AdEventCallback listener) {
	}
}
