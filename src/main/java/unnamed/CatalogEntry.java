/*
 * Holds one catalog record whose identity is its title compared without regard to case, which
 * equals and hashCode both follow. Records are built from a binary stream by read and are written
 * out as a single string by encodeRecord, joining fields with the 0x1F character. The static
 * helpers take such strings apart again.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

final public class CatalogEntry extends BaseEntry {
    final public String title;
    final public String url;
    final public String type;
    final public String description;
    final public String icon;
    final public String category;
    final public String location;
    public boolean active;
    public boolean selected;
    /**
     * Cached in the constructor, because hashCode is called often and the title never changes.
     */
    final private int titleHash;

    // Splits a record separated by 0x1F into four fields; returns null unless the middle fields are non-empty.
    public static String[] splitFields(String line) {
        String[] result = null;
        int p1 = line.indexOf((char)0x1F);
        if (p1 > 0) {
            int p2 = line.indexOf((char)0x1F, p1 + 1);
            int p3 = line.indexOf((char)0x1F, p2 + 1);
            if (p2 > p1 + 1 && p3 > p2 + 1) {
                result = new String[4];
                result[0] = line.substring(0, p1);
                result[1] = line.substring(p1 + 1, p2);
                result[2] = line.substring(p2 + 1, p3);
                result[3] = line.substring(p3 + 1);
            }
        }
        return result;
    }

    /**
     * Returns the whole line when the separator is missing or sits at index 0, so a leading empty
     * field is never returned.
     */
    public static String firstField(String line) {
        int p = line.indexOf((char)0x1F);
        return p > 0 ? line.substring(0, p) : line;
    }

    /**
     * A separator at index 0 does not count, which matches the rule in firstField and splitFields.
     */
    public static boolean hasSeparator(String line) {
        return line.indexOf((char)0x1F) > 0;
    }

    public CatalogEntry(String title, String url, String type, String desc, String icon, String category, String location, boolean active, boolean selected) {
        this.title = title;
        this.url = url;
        this.type = type;
        this.description = desc;
        this.icon = icon;
        this.category = category;
        this.location = location;
        this.active = active;
        this.selected = selected;
        // The hash is computed once here, so title must be non-null. It folds case the way
        // equalsIgnoreCase compares, so titles equal but for case hash alike.
        this.titleHash = title.codePoints().map(c -> Character.toLowerCase(Character.toUpperCase(c))).reduce(0, (h, c) -> 31 * h + c);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj == this) || (obj instanceof CatalogEntry && ((CatalogEntry)obj).title.equalsIgnoreCase(title));
    }

    @Override
    public final int hashCode() {
        return titleHash;
    }

    @Override
    public final String toString() {
        return title;
    }

    /**
     * The fields come out as category, location, title and selected flag, which is the four-field
     * layout splitFields expects. The category comes from the argument, not from the field.
     */
    public final String encodeRecord(String category) {
        return category + "\u001F" + location + "\u001F" + title + "\u001F" + (selected ? "1" : "0");
    }

    /**
     * The seven strings must be read in exactly this order, followed by two ints. Every entry read
     * this way starts active.
     */
    public static CatalogEntry read(InputStream input) throws IOException {
        String title = DataStreamReader.readString(input);
        String url = DataStreamReader.readString(input);
        String type = DataStreamReader.readString(input);
        String desc = DataStreamReader.readString(input);
        String icon = DataStreamReader.readString(input);
        String category = DataStreamReader.readString(input);
        String location = DataStreamReader.readString(input);
        // Only bit 0 of flags is used: flags 3 gives selected true, and flags 2 gives false.
        int flags = DataStreamReader.readInt(input);
        // This second int is read only to move the stream past it; its value is ignored.
        DataStreamReader.readInt(input);
        return new CatalogEntry(title, url, type, desc, icon, category, location, true, (flags & 1) != 0);
    }
}
