package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * The outcome of an operation, carrying its status.
 */
public interface Result {
	/**
	 * The status the operation ended with.
	 */
	Status getStatus();
}
