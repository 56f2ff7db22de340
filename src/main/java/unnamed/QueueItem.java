package unnamed;

import com.google.android.gms.cast.MediaInfo;

/**
 * An item of the receiver's queue and its media.
 */
public final class QueueItem {
    final int itemId;
    final MediaInfo media;

    QueueItem(int itemId, MediaInfo media) {
        this.itemId = itemId;
        // Null when the queue item carried no media object.
        this.media = media;
    }
}
