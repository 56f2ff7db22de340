package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * Writes tagged fields into a Parcel. A field starts with one int: its id in the low 16 bits and
 * its byte size in the high 16 bits, or 0xffff there and the size in the int that follows. A null
 * value writes no field.
 */
public final class SafeParcelWriter {
	private SafeParcelWriter() {
	}

	/** Opens a field whose size finishObjectHeader fills in; returns where its data starts. */
	public static int beginObjectHeader(final Parcel parcel, final int id) {
		// Always the long form: the 0xffff size marker, then a placeholder int for the size.
		parcel.writeInt(0xffff0000 | id);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	public static void finishObjectHeader(final Parcel parcel, final int position) {
		final int end = parcel.dataPosition();
		// The placeholder sits in the 4 bytes just before the data start.
		parcel.setDataPosition(position - 4);
		// Example: data from 104 to 120 writes size 16 at 100.
		parcel.writeInt(end - position);
		parcel.setDataPosition(end);
	}

	public static void writeInt(final Parcel parcel, final int id, final int value) {
		// Short form: size 4 in the high half, id in the low half; id 1 gives 0x00040001. Ids must
		// fit in 16 bits.
		parcel.writeInt(4 << 16 | id);
		parcel.writeInt(value);
	}

	public static void writeLong(final Parcel parcel, final int id, final long value) {
		parcel.writeInt(8 << 16 | id);
		parcel.writeLong(value);
	}

	public static void writeBoolean(final Parcel parcel, final int id, final boolean value) {
		writeInt(parcel, id, value ? 1 : 0);
	}

	public static void writeString(final Parcel parcel, final int id, final String value) {
		write(parcel, id, value, Parcel::writeString);
	}

	public static void writeByteArray(final Parcel parcel, final int id, final byte[] value) {
		write(parcel, id, value, Parcel::writeByteArray);
	}

	public static void writeIntArray(final Parcel parcel, final int id, final int[] value) {
		write(parcel, id, value, Parcel::writeIntArray);
	}

	public static void writeBundle(final Parcel parcel, final int id, final Bundle value) {
		write(parcel, id, value, Parcel::writeBundle);
	}

	public static void writeParcelable(final Parcel parcel, final int id, final Parcelable value, final int flags) {
		write(parcel, id, value, (p, v) -> v.writeToParcel(p, flags));
	}

	public static <T extends Parcelable> void writeTypedList(final Parcel parcel, final int id, final List<T> value) {
		write(parcel, id, value, Parcel::writeTypedList);
	}

	public static void writeStringArray(final Parcel parcel, final int id, final String[] value) {
		write(parcel, id, value, Parcel::writeStringArray);
	}

	public static void writeStringList(final Parcel parcel, final int id, final List<String> value) {
		write(parcel, id, value, Parcel::writeStringList);
	}

	public static void writeIBinder(final Parcel parcel, final int id, final IBinder value) {
		write(parcel, id, value, Parcel::writeStrongBinder);
	}

	private static <T> void write(final Parcel parcel, final int id, final T value, final BiConsumer<Parcel, T> writer) {
		// A null value writes nothing, so the reader keeps its default for that id.
		if (value != null) {
			final int position = beginObjectHeader(parcel, id);
			writer.accept(parcel, value);
			finishObjectHeader(parcel, position);
		}
	}
}
