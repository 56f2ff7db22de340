package unnamed;

import android.os.Parcelable;

/**
 * Parcelable base of the objects that the safe-parcel creators write and read.
 */
public abstract class AbstractSafeParcelable implements Parcelable {
	@Override
	public int describeContents() {
		// 0: these objects declare no file descriptors among their contents.
		return 0;
	}
}
