/*
 * createFromParcel reads the object header to find the end, then walks field headers up to that
 * end, sending each id to its typed reader and skipping unknown ids. writeToParcel emits the same
 * ids inside an object header whose size is filled in after the fields. The 27 resource ids travel
 * as one int array on write and one indexed array on read, so their order must match the
 * constructor's on both sides.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reads and writes NotificationOptions in SafeParcel format: id 1 the version code, 2 the action
 * names, 3 the compact view indices, 4 the skip step, 5 the target activity, and 6 to 32 the
 * resource ids in the order of the constructor.
 */
public final class NotificationOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new NotificationOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The position where the object's data ends; every field must finish exactly there.
        int end = SafeParcelReader.readHeader(parcel);
        // ints[id] holds the int fields 1 and 6 to 32; absent fields stay 0 or null.
        int[] ints = new int[33];
        List<String> actions = null;
        int[] compactViewIndices = null;
        long skipStepMs = 0;
        String targetActivity = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The id is the low 16 bits of the field header; the size in the high bits is left for
            // the typed reader.
            int id = 0xffff & header;
            if (id == 2) {
                actions = SafeParcelReader.readStringList(parcel, header);
            } else if (id == 3) {
                compactViewIndices = SafeParcelReader.readIntArray(parcel, header);
            } else if (id == 4) {
                skipStepMs = SafeParcelReader.readLong(parcel, header);
            } else if (id == 5) {
                targetActivity = SafeParcelReader.readString(parcel, header);
            } else if (id == 1 || id >= 6 && id <= 32) {
                // ints is indexed by field id directly, so id 6 lands in ints[6] and slots 0 and 2
                // to 5 stay unused.
                ints[id] = SafeParcelReader.readInt(parcel, header);
            } else {
                // An unrecognized id is skipped by its size, which keeps the loop on the next
                // header.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        if (parcel.dataPosition() != end) {
            // Reached when a field's size runs past the object's end.
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        // A field absent from the parcel passes 0 or null here.
        return new NotificationOptions(ints[1], actions, compactViewIndices, skipStepMs, targetActivity, ints[6], ints[7], ints[8], ints[9], ints[10], ints[11], ints[12], ints[13], ints[14], ints[15], ints[16], ints[17], ints[18], ints[19], ints[20], ints[21], ints[22], ints[23], ints[24], ints[25], ints[26], ints[27], ints[28], ints[29], ints[30], ints[31], ints[32]);
    }

    static void writeToParcel(NotificationOptions options, Parcel parcel) {
        // 20293 is the object header id that SafeParcelReader.readHeader insists on.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, options.versionCode);
        // A null list, array or string writes no field and reads back as null.
        SafeParcelWriter.writeStringList(parcel, 2, options.actionNames);
        SafeParcelWriter.writeIntArray(parcel, 3, options.compactViewIndices);
        SafeParcelWriter.writeLong(parcel, 4, options.skipStepMs);
        SafeParcelWriter.writeString(parcel, 5, options.targetActivity);
        // Position i in this array is written as field 6 + i: playIconRes is 6 and extraFlagsRes
        // is 32.
        int[] ints = {options.playIconRes, options.pauseIconRes, options.rewindIconRes, options.forwardIconRes, options.disconnectIconRes, options.skipNextIconRes, options.skipPrevIconRes, options.stopIconRes, options.playTitleRes, options.pauseTitleRes, options.rewindTitleRes, options.forwardTitleRes, options.disconnectTitleRes, options.skipNextTitleRes, options.skipPrevTitleRes, options.stopTitleRes, options.notificationColorRes, options.accentColorRes, options.smallIconRes, options.contentTitleRes, options.textLineRes, options.progressBarRes, options.iconSizeRes, options.emptyIconRes, options.loadingIconRes, options.nullIconRes, options.extraFlagsRes};
        for (int i = 0; i < ints.length; i++) {
            SafeParcelWriter.writeInt(parcel, 6 + i, ints[i]);
        }
        // Goes back and writes the object's byte size now that all fields are written.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
