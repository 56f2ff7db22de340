/*
 * Checks CatalogEntry's stream reader, its record splitter and its case-blind key, and ItemCache's
 * freshness check.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class CatalogEntryTest {
	@Test
	public void readsEntriesInStreamLayout() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Writes two records, with flags 3 and then 2. Each record is seven UTF strings, the flags
		// int and a trailing -1 int. The reads show 3 as active and selected, and 2 as active
		// only.
		for (int flags = 3; flags >= 2; flags--) {
			for (String s : new String[] { "Rádio " + flags, "http://u", "mp3", "d", "i", "c", "l" })
				out.writeUTF(s);
			out.writeInt(flags);
			out.writeInt(-1);
		}
		InputStream in = new ByteArrayInputStream(bytes.toByteArray());
		// Both reads share one stream, so each read must stop exactly at the end of its record.
		CatalogEntry e = CatalogEntry.read(in);
		assertEquals("Rádio 3|http://u|mp3|d|i|c|l", String.join("|", e.title, e.url, e.type, e.description, e.icon, e.category, e.location));
		assertTrue(e.active && e.selected);
		e = CatalogEntry.read(in);
		assertEquals("Rádio 2", e.title);
		assertTrue(e.active && !e.selected);
	}

	@Test
	public void splitFieldsReadsEncodeRecord() {
		CatalogEntry e = new CatalogEntry("t", "u", "y", "d", "i", "c", "loc", false, true);
		// The split gives category, location, title and a "1" field. An empty location or an empty
		// category makes splitFields return null.
		assertArrayEquals(new String[] { "cat", "loc", "t", "1" }, CatalogEntry.splitFields(e.encodeRecord("cat")));
		assertNull(CatalogEntry.splitFields("cat\u001F\u001Ft\u001F1"));
		assertNull(CatalogEntry.splitFields("\u001Floc\u001Ft\u001F1"));
	}

	@Test
	public void titlesEqualButForCaseAreOneKey() {
		Set<CatalogEntry> set = new HashSet<>();
		// Titles that differ only in case, accented letters included, make one key, even with
		// different URLs.
		set.add(new CatalogEntry("Rádio Ümit", "u", "y", "d", "i", "c", "l", true, false));
		set.add(new CatalogEntry("RÁDIO üMIT", "u2", "y", "d", "i", "c", "l", true, false));
		assertEquals(1, set.size());
	}

	@Test
	public void checkFreshKeepsFreshDropsStale() {
		ItemCache c = new ItemCache();
		// At exactly 30 minutes the cache is still fresh. One millisecond more makes checkFresh
		// return null and clear items. An argument that is not a cache also gives null.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
		assertSame(c, ItemCache.checkFresh(c));
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		assertNull(ItemCache.checkFresh(c));
		assertNull(c.items);
		assertNull(ItemCache.checkFresh("x"));
	}
}
