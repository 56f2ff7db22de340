/*
 * Fades a view in or out and notifies a listener when done. A fade-out of an already hidden view
 * skips the animation and ends on a frame posted to the main thread. The running flag guards
 * end(), run() and onAnimationEnd so each start notifies at most once.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;

public final class ViewFader implements Animation.AnimationListener, Runnable {
	public boolean running;
	
	
	
	private View view;
	private final boolean fadeOut;
	private Animation animation;
	private FadeListener listener;

	
	public ViewFader(View view, boolean fadeOut, FadeListener listener) {
		this.view     = view;
		this.fadeOut  = fadeOut;
		// fadeOut swaps the endpoints: (1, 0) to fade out, (0, 1) to fade in.
		this.animation = Animations.createFade ( fadeOut ? 1f : 0f, fadeOut ? 0f : 1f);
		// Without a listener, onAnimationEnd is never called, so running stays true until end() or
		// another start().
		if (listener != null) this.animation.setAnimationListener(this);
		this.listener = listener;
	}
	
	
	public void release() {
		end();
		view = null;
		animation = null;
		listener = null;
	}
	
	public void start() {
		// Ending a run still in progress notifies its listener before restarting.
		if (running) end();
		running = true;
		if (view != null) {
			if (view.getVisibility() != View.VISIBLE) {
				if (fadeOut) {
					// Already hidden: nothing to fade out, so finish on the next frame.
					running = true;
					MainThread.postToMainThreadAtTime(this, SystemClock.uptimeMillis() + 16L);
					return;
				} else view.setVisibility(View.VISIBLE);
			}
			view.startAnimation(animation);
		}
	}
	
	public void end() {
		if (running) {
			running = false;
			if (view != null) { view.setAnimation(null); animation.cancel(); }
			if (listener != null) listener.onFadeEnd(this);
		}
	}
	
	
	@Override public void run() { end(); }

	@Override public void onAnimationStart(Animation ignored) {}
	@Override public void onAnimationRepeat(Animation ignored) {}
	@Override public void onAnimationEnd(Animation anim) {
        if (running) {
        	running = false;
        	if (view != null) view.setAnimation(null);
        	if (listener != null) listener.onFadeEnd(this);
        }
    }

	
	public interface FadeListener { public void onFadeEnd(ViewFader viewFader); }
}
