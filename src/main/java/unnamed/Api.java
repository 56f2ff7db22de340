package unnamed;

/**
 * An API that a client connects to.
 */
public final class Api {
	/**
	 * The connection through which requests of the API run.
	 */
	public interface Client {
	}
}
