// Stand-in for the cast library's media description (outside code): stream type, duration and
// queue items.
package com.google.android.gms.cast;

import java.util.List;

import unnamed.QueueItem;

public final class MediaInfo {
    /** Stream type: 0 none, 1 buffered, 2 live. */
    public int streamType;
    /** Duration in milliseconds. */
    public long streamDuration;
    public List<QueueItem> queueItems;
}
