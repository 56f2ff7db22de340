package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The media status that a receiver last reported. Positions are in milliseconds; player states are
 * 1 idle, 2 playing, 3 paused, 4 buffering; idle reasons 1 finished, 2 cancelled, 3 interrupted,
 * 4 error, 0 none.
 */
public final class MediaStatus {
    long mediaSessionId;
    boolean muted;
    double playbackRate;
    long streamPosition;
    int playerState;
    int idleReason;
    /**
     * 0 when the receiver reported no current item.
     */
    int currentItemId;
    final List<QueueItem> items = new ArrayList<>();

    /**
     * Returns the first item with that id, or null when none has it.
     */
    QueueItem getItemById(int itemId) {
        for (QueueItem item : items) {
            if (item.itemId == itemId) {
                return item;
            }
        }
        return null;
    }
}
