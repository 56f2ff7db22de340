/*
 * Converts CastOptions to and from the tagged-field layout that SafeParcelReader and
 * SafeParcelWriter handle. createFromParcel reads field ids until the end position given in the
 * object header. writeToParcel writes the same five ids inside one object header. Ids 1 to 5 must
 * stay mapped to the same fields on both sides. The reader skips any id it does not know, so extra
 * fields from a writer do not break it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class CastOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // Returns a CastOptions array, not Object[], so typed Parcelable array reads get the right
        // element type.
        return new CastOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readHeader returns the absolute data position where this object's fields end, and the
        // loop below stops there.
        int end = SafeParcelReader.readHeader(parcel);
        // Any field absent from the parcel keeps these defaults: null references and version 0.
        String primaryName = null;
        String secondaryName = null;
        IBinder binder = null;
        NotificationOptions notificationOptions = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (0xffff & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    primaryName = SafeParcelReader.readString(parcel, header);
                    break;
                case 3:
                    secondaryName = SafeParcelReader.readString(parcel, header);
                    break;
                case 4:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    notificationOptions = SafeParcelReader.readParcelable(parcel, header, NotificationOptions.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The position must land exactly on end, so a field whose length runs past the header's
        // size is rejected instead of accepted.
        if (parcel.dataPosition() == end) {
            return new CastOptions(versionCode, primaryName, secondaryName, binder, notificationOptions);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    static void writeToParcel(CastOptions options, Parcel parcel, int flags) {
        // The returned position must be passed to finishObjectHeader after the last field, so the
        // writer can fill in the object's size.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, options.versionCode);
        SafeParcelWriter.writeString(parcel, 2, options.primaryName);
        SafeParcelWriter.writeString(parcel, 3, options.secondaryName);
        // A null remote interface is written as a null binder instead of calling asBinder on null.
        SafeParcelWriter.writeIBinder(parcel, 4, options.remoteInterface == null ? null : options.remoteInterface.asBinder());
        // The nested options are written as a parcelable of their own, and the caller's flags are
        // passed through.
        SafeParcelWriter.writeParcelable(parcel, 5, options.notificationOptions, flags);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
