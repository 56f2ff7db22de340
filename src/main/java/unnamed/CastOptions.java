package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cast settings: two names, the notification options and the remote interface, whose binder is
 * written as field 4. CastOptionsCreator owns the parcel layout.
 */
public final class CastOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CastOptions> CREATOR = new CastOptionsCreator();
    final int versionCode;
    final String primaryName;
    final String secondaryName;
    final IInterface remoteInterface;
    final NotificationOptions notificationOptions;

    CastOptions(int versionCode, String primaryName, String secondaryName, IBinder binder, NotificationOptions notificationOptions) {
        this.versionCode = versionCode;
        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
        // Wraps the binder as an IInterface whose asBinder returns it; a null binder gives a null
        // interface.
        this.remoteInterface = binder == null ? null : () -> binder;
        this.notificationOptions = notificationOptions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CastOptionsCreator holds the field layout; this method only hands the work over.
        CastOptionsCreator.writeToParcel(this, dest, flags);
    }
}
