/*
 * Converts PasswordSpecification to and from a Parcel: a string, a string list, an integer list,
 * two ints and versionCode. The integer list in field 3 uses no helper call. Both sides encode it
 * by hand as its own header block that holds a count followed by that many ints.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.PasswordSpecification;

import java.util.ArrayList;
import java.util.List;

public final class PasswordSpecificationCreator implements Parcelable.Creator {
	public static void writePasswordSpecification(final PasswordSpecification passwordSpecification, final Parcel parcel) {
		final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
		SafeParcelWriter.writeString(parcel, 1, passwordSpecification.aoY);
		SafeParcelWriter.writeStringList(parcel, 2, passwordSpecification.aoZ);
		final List<Integer> apa = passwordSpecification.apa;
		// When apa is null, nothing is written for field 3, so the reader leaves its list null.
		if (apa != null) {
			// Field 3 gets its own header, closed by finishObjectHeader below, so its ints sit
			// inside a sized block. For apa = [4, 8], the block holds 2, 4, 8.
			final int beginObjectHeader2 = SafeParcelWriter.beginObjectHeader(parcel, 3);
			final int size = apa.size();
			parcel.writeInt(size);
			for (int i = 0; i < size; ++i) {
				parcel.writeInt(apa.get(i));
			}
			SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader2);
		}
		SafeParcelWriter.writeInt(parcel, 4, passwordSpecification.apb);
		SafeParcelWriter.writeInt(parcel, 5, passwordSpecification.apc);
		SafeParcelWriter.writeInt(parcel, 1000, passwordSpecification.versionCode);
		SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
	}

	public final Object createFromParcel(final Parcel parcel) {
		final int end = SafeParcelReader.readHeader(parcel);
		int field4 = 0;
		int field5 = 0;
		ArrayList<Integer> list = null;
		ArrayList<String> stringList = null;
		String string = null;
		int versionCode = 0;
		while (parcel.dataPosition() < end) {
			final int fieldHeader = parcel.readInt();
			switch (65535 & fieldHeader) {
			default: {
				SafeParcelReader.skipUnknownField(parcel, fieldHeader);
				continue;
			}
			case 1: {
				string = SafeParcelReader.readString(parcel, fieldHeader);
				continue;
			}
			case 2: {
				stringList = SafeParcelReader.readStringList(parcel, fieldHeader);
				continue;
			}
			case 3: {
				// size is the byte length of field 3, and dataPosition marks where its data
				// starts. A size of 0 yields a null list, not an empty one.
				final int size = SafeParcelReader.readSize(parcel, fieldHeader);
				final int dataPosition = parcel.dataPosition();
				if (size != 0) {
					list = new ArrayList<Integer>();
					for (int count = parcel.readInt(), i = 0; i < count; ++i) {
						list.add(parcel.readInt());
					}
					// Jumping to start plus size, instead of staying after the last int read,
					// leaves the parcel at the next field header even when the block is longer
					// than count ints.
					parcel.setDataPosition(dataPosition + size);
					continue;
				}
				list = null;
				continue;
			}
			case 4: {
				field4 = SafeParcelReader.readInt(parcel, fieldHeader);
				continue;
			}
			case 5: {
				field5 = SafeParcelReader.readInt(parcel, fieldHeader);
				continue;
			}
			case 1000: {
				versionCode = SafeParcelReader.readInt(parcel, fieldHeader);
				continue;
			}
			}
		}
		if (parcel.dataPosition() != end) {
			throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
		}
		return new PasswordSpecification(versionCode, string, stringList, list, field4, field5);
	}

	public final Object[] newArray(final int size) {
		return new PasswordSpecification[size];
	}
}
