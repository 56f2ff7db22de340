/*
 * Holds a fixed 100-slot page of entries with its bounds and load state, stamped with the time it
 * was created. checkFresh gives back only caches younger than 30 minutes.
 */
package unnamed;

public final class ItemCache {
	public final long timestamp = android.os.SystemClock.elapsedRealtime();
	public CatalogEntry[] items = new CatalogEntry[100];
	public int startIndex;
	public int endIndex;
	public int count;
	public boolean loaded;

	public static ItemCache checkFresh(final Object result) {
		ItemCache ic = null;
		if (result == null || !(result instanceof ItemCache)) return null;
		ic = (ItemCache)result;
		// Discard caches older than 30 minutes.
		if (android.os.SystemClock.elapsedRealtime() > ic.timestamp + 1000 * 60 * 30) {
			for (int i = ic.items.length - 1; i >= 0; i--) ic.items[i] = null;
			ic.items = null;
			ic = null;
		}
		return ic;
	}
}
