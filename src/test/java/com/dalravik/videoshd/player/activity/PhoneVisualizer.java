/*
 * Answers Visualizer's two static limit queries with fixed values: a capture size range of 128 to
 * 1024 and a maximum rate of 20000. It is used by tests that name this shadow in @Config.
 */
package com.dalravik.videoshd.player.activity;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * The phone's audio effect limits, which Robolectric's ShadowVisualizer leaves unanswered.
 */
@Implements(Visualizer.class)
public class PhoneVisualizer extends ShadowVisualizer {
	@Implementation
	protected static int[] getCaptureSizeRange() {
		return new int[] { 128, 1024 };
	}

	@Implementation
	protected static int getMaxCaptureRate() {
		return 20000;
	}
}
