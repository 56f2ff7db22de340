package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the layout that DataOutputStream writes: an int as 4 bytes, big-endian; a string as
 * writeUTF writes it.
 */
public final class DataStreamReader {
	public static String readString(InputStream input) throws IOException {
		// readUTF takes a two-byte length, then modified UTF-8; a short stream throws
		// EOFException.
		return new DataInputStream(input).readUTF();
	}

	public static int readInt(InputStream input) throws IOException {
		return new DataInputStream(input).readInt();
	}
}
