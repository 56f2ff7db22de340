/*
 * Posts a runnable to the main thread's looper, to run at the given uptimeMillis time.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
	public static void postToMainThreadAtTime(Runnable runnable, long uptimeMillis) {
		new Handler(Looper.getMainLooper()).postAtTime(runnable, uptimeMillis);
	}
}
