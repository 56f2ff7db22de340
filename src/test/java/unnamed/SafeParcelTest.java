/*
 * Round-trips the Parcelable classes that use SafeParcelWriter and SafeParcelReader through an
 * Android Parcel. write serialises and rewinds. back reads the parcel with the given creator,
 * requires the whole parcel to be consumed and requires the copy to serialise to the same bytes.
 * Other tests build parcels by hand to check defaults, skipping of unknown field ids and rejection
 * of a bad length or header.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.auth.api.credentials.*;
import java.util.Arrays;
import java.util.function.BiConsumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {
	/**
	 * This writer is for classes whose own writeToParcel does the work, called with flags 0.
	 */
	static final BiConsumer<Parcelable, Parcel> P = (o, p) -> o.writeToParcel(p, 0);
	/**
	 * The ints 6 to 32 are all distinct, so a field read from another slot fails, since
	 * extraFlagsRes must be 32 and nullIconRes 31.
	 */
	static final NotificationOptions N = new NotificationOptions(1, Arrays.asList("a", "b"), new int[]{1, 0}, 30000L, "Act",
			6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32);

	static <T> Parcel write(T o, BiConsumer<? super T, Parcel> w) {
		Parcel p = Parcel.obtain();
		w.accept(o, p);
		// Rewinding makes the creator read from the start, not from the end where writing left
		// off.
		p.setDataPosition(0);
		return p;
	}

	/** Writes o, reads it back with c to the parcel's end, and checks that the copy writes the same bytes. */
	@SuppressWarnings("unchecked")
	static <T> T back(T o, BiConsumer<? super T, Parcel> w, Parcelable.Creator<?> c) {
		Parcel p = write(o, w);
		T r = (T) c.createFromParcel(p);
		// The reader must stop exactly at the end, with nothing left unread.
		assertEquals(p.dataSize(), p.dataPosition());
		// Byte-for-byte equal output from the copy shows that every written field came back.
		assertArrayEquals(p.marshall(), write(r, w).marshall());
		return r;
	}

	@Test
	public void credentialsReadBack() {
		// Credential goes through CredentialCreator's static writer rather than writeToParcel.
		Credential c = back(new Credential(3, "id", "name", Uri.parse("content://p/1"), Arrays.asList(new IdToken(1, "t1", "v1"), new IdToken(2, "t2", "v2")),
				"g", "h", "i", "j", "k", "l"), (o, p) -> CredentialCreator.writeCredential(o, p, 0), new CredentialCreator());
		assertEquals("v2", c.idTokens.get(1).aoV);
		assertEquals(Uri.parse("content://p/1"), c.aoE);
		PasswordSpecification s = back(new PasswordSpecification(4, "abc", Arrays.asList("x", "y"), Arrays.asList(5, 6), 7, 8),
				PasswordSpecificationCreator::writePasswordSpecification, new PasswordSpecificationCreator());
		assertEquals(Arrays.asList(5, 6), s.apa);
		CredentialRequest r = back(new CredentialRequest(5, true, new String[]{"a"}, new CredentialPickerConfig(6, true, false, true, 3),
				new CredentialPickerConfig(7, false, true, false, 2)), P, CredentialRequest.CREATOR);
		assertEquals(3, r.hintPickerConfig.aoP);
		assertTrue(r.accountPickerConfig.aoN);
	}

	@Test
	public void requestsReadBack() {
		Bundle h = new Bundle();
		h.putString("Accept", "*/*");
		ProxyRequest q = back(new ProxyRequest(1, "http://example.com/", ProxyRequest.METHOD_PUT, 9000L, new byte[]{1, 2}, h), P, ProxyRequest.CREATOR);
		assertEquals("*/*", q.headers.getString("Accept"));
		PendingIntent i = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("go"), PendingIntent.FLAG_IMMUTABLE);
		// ProxyResponse, which holds a PendingIntent, is read once and checked field by field
		// rather than through back.
		ProxyResponse s = ProxyResponse.CREATOR.createFromParcel(write(new ProxyResponse(2, 200, i, 3, h, new byte[]{4}), P));
		assertEquals(i, s.recoveryIntent);
		assertEquals(200, s.responseCode);
		assertEquals(3, s.statusCode);
		assertEquals("*/*", s.headers.getString("Accept"));
		assertArrayEquals(new byte[]{4}, s.body);
		assertEquals(2, s.versionCode);
		ConnectionRequest c = back(new ConnectionRequest(3, "host", 443, 5L, new byte[]{7}, "GET"), P, ConnectionRequest.CREATOR);
		assertEquals("GET", c.method);
	}

	@Test
	public void castOptionsReadBack() {
		assertEquals(32, back(N, P, NotificationOptions.CREATOR).extraFlagsRes);
		Binder b = new Binder();
		CastOptions o = CastOptions.CREATOR.createFromParcel(write(new CastOptions(2, "p", "s", b, N), P));
		// The Binder read back must be the very object that was written.
		assertSame(b, o.remoteInterface.asBinder());
		assertEquals("s", o.secondaryName);
		assertEquals(Arrays.asList("a", "b"), o.notificationOptions.actionNames);
		assertEquals(31, o.notificationOptions.nullIconRes);
	}

	@Test
	public void absentFieldsKeepDefaults() {
		// Null string, byte array and bundle fields read back as null.
		ProxyRequest q = back(new ProxyRequest(1, null, 2, 3L, null, null), P, ProxyRequest.CREATOR);
		assertNull(q.url);
		assertNull(q.headers);
		Parcel p = Parcel.obtain();
		// This hand-built object sets only field 1000, to 7. The other CredentialRequest fields
		// keep defaults: an empty accountTypes and non-null picker configs.
		int h = SafeParcelWriter.beginObjectHeader(p, 20293);
		SafeParcelWriter.writeInt(p, 1000, 7);
		SafeParcelWriter.finishObjectHeader(p, h);
		p.setDataPosition(0);
		CredentialRequest r = CredentialRequest.CREATOR.createFromParcel(p);
		assertEquals(7, r.versionCode);
		assertEquals(0, r.accountTypes.length);
		assertNotNull(r.hintPickerConfig);
		assertNotNull(r.accountPickerConfig);
	}

	@Test
	public void unknownFieldsAreSkipped() {
		Parcel p = Parcel.obtain();
		int h = SafeParcelWriter.beginObjectHeader(p, 20293);
		SafeParcelWriter.writeString(p, 1, "t");
		// Ids 50 and 51 sit between known fields 1 and 2. The reader skips them and still finds
		// field 2.
		SafeParcelWriter.writeLong(p, 50, 9L);
		SafeParcelWriter.writeStringList(p, 51, Arrays.asList("x"));
		SafeParcelWriter.writeString(p, 2, "v");
		SafeParcelWriter.finishObjectHeader(p, h);
		p.setDataPosition(0);
		IdToken t = IdToken.CREATOR.createFromParcel(p);
		assertEquals("t", t.aoH);
		assertEquals("v", t.aoV);
	}

	@Test
	public void overrunOrOtherHeaderFails() {
		Parcelable[] objects = {new IdToken(1, "t", "v"), N};
		Parcelable.Creator<?>[] creators = {IdToken.CREATOR, NotificationOptions.CREATOR};
		for (int i = 0; i < 2; i++) {
			// In each parcel the int after the header start is replaced with 4.
			Parcel p = write(objects[i], P);
			p.setDataPosition(4);
			p.writeInt(4); // the object now ends inside its first field
			p.setDataPosition(0);
			Parcelable.Creator<?> c = creators[i];
			assertThrows(SafeParcelReader.ParseException.class, () -> c.createFromParcel(p));
		}
		Parcel p = write(new IdToken(1, "t", "v"), P);
		// The first int, where the header begins, is overwritten with a different value, which the
		// reader must reject.
		p.writeInt(0xffff0000 | 20294);
		p.setDataPosition(0);
		assertThrows(SafeParcelReader.ParseException.class, () -> IdToken.CREATOR.createFromParcel(p));
	}
}
