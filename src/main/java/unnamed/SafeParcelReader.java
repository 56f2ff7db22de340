/*
 * Each typed read passes a Parcel method to read, which takes the field's size from the header,
 * notes the end position, runs the method and then jumps to that end whatever the method consumed.
 * readHeader does the same for the enclosing object and returns its end, which the creators' field
 * loops compare against. skipUnknownField lets those loops pass ids they do not know.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Reads the fields that SafeParcelWriter writes. Each read is given the field's header int, reads
 * the field's size from it and leaves the parcel at the field's end.
 */
public final class SafeParcelReader {
	private SafeParcelReader() {
	}

	public static class ParseException extends RuntimeException {
		public ParseException(final String message, final Parcel parcel) {
			// Adds the parcel's position and size to the message, to show where parsing stopped.
			super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
		}
	}

	/** Reads the object's header (id 20293) and returns the position where the object ends. */
	public static int readHeader(final Parcel parcel) {
		final int header = parcel.readInt();
		// The size is read before the id check, so on success the parcel sits at the object's
		// first field.
		final int size = readSize(parcel, header);
		if ((0xffff & header) != 20293) {
			throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
		}
		return parcel.dataPosition() + size;
	}

	public static int readSize(final Parcel parcel, final int header) {
		// Header 0x00040001 gives size 4 from the high bits; a header whose high bits are all
		// 0xffff, as the writer's object headers have, takes the size from the next int.
		return (header & 0xffff0000) == 0xffff0000 ? parcel.readInt() : header >>> 16;
	}

	public static void skipUnknownField(final Parcel parcel, final int header) {
		final int size = readSize(parcel, header);
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	public static int readInt(final Parcel parcel, final int header) {
		return read(parcel, header, Parcel::readInt);
	}

	public static long readLong(final Parcel parcel, final int header) {
		return read(parcel, header, Parcel::readLong);
	}

	public static boolean readBoolean(final Parcel parcel, final int header) {
		// Any nonzero int reads as true.
		return readInt(parcel, header) != 0;
	}

	public static String readString(final Parcel parcel, final int header) {
		return read(parcel, header, Parcel::readString);
	}

	public static byte[] readByteArray(final Parcel parcel, final int header) {
		return read(parcel, header, Parcel::createByteArray);
	}

	public static int[] readIntArray(final Parcel parcel, final int header) {
		return read(parcel, header, Parcel::createIntArray);
	}

	public static Bundle readBundle(final Parcel parcel, final int header) {
		return read(parcel, header, Parcel::readBundle);
	}

	public static <T extends Parcelable> T readParcelable(final Parcel parcel, final int header, final Parcelable.Creator<T> creator) {
		return read(parcel, header, creator::createFromParcel);
	}

	public static <T> ArrayList<T> readTypedList(final Parcel parcel, final int header, final Parcelable.Creator<T> creator) {
		return read(parcel, header, p -> p.createTypedArrayList(creator));
	}

	public static String[] readStringArray(final Parcel parcel, final int header) {
		return read(parcel, header, Parcel::createStringArray);
	}

	public static ArrayList<String> readStringList(final Parcel parcel, final int header) {
		return read(parcel, header, Parcel::createStringArrayList);
	}

	public static IBinder readIBinder(final Parcel parcel, final int header) {
		return read(parcel, header, Parcel::readStrongBinder);
	}

	private static <T> T read(final Parcel parcel, final int header, final Function<Parcel, T> reader) {
		final int size = readSize(parcel, header);
		// The end is fixed from the header before the value is read, so the parcel continues at
		// the next field even if the reader consumed fewer or more bytes.
		final int end = parcel.dataPosition() + size;
		final T value = reader.apply(parcel);
		parcel.setDataPosition(end);
		return value;
	}
}
