package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

/**
 * Runtime permission calls for the activities.
 */
public final class PermissionHelper {
	private PermissionHelper() {
	}

	/**
	 * Answers whether this process holds the permission: 0 (PERMISSION_GRANTED) when granted.
	 */
	public static int checkPermission(Context context, String permission) {
		// Checks with this process's pid and uid, so it answers for the app itself.
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}

	/**
	 * Makes the activity's runtime request; the answer arrives in its onRequestPermissionsResult.
	 */
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		// Activity.requestPermissions is available from API level 23.
		activity.requestPermissions(permissions, requestCode);
	}
}
