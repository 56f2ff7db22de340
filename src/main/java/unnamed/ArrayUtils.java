package unnamed;

import android.os.Looper;

/**
 * Small argument and thread checks shared by the parcel objects and the media client.
 */
public final class ArrayUtils {
	private ArrayUtils() {
	}

	public static String[] nullToEmptyArray(String[] array) {
		// Null becomes a new empty array; any other array is returned as is.
		return array == null ? new String[0] : array;
	}

	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException("null reference");
		}
		return reference;
	}

	public static void checkMainThread(String message) {
		// A thread with no Looper has a null myLooper, so it fails too.
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new IllegalStateException(message);
		}
	}
}
