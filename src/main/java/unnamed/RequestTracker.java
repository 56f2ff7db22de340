package unnamed;

import java.util.Collection;

/**
 * Tracks one sent request among its channel's trackers until it is answered or aborted; either
 * takes it out of the trackers, so its callback is answered once.
 */
final class RequestTracker {
    private final Collection<RequestTracker> trackers;
    private final long requestId;
    private final RequestCallback callback;

    RequestTracker(Collection<RequestTracker> trackers, long requestId, RequestCallback callback) {
        this.trackers = trackers;
        this.requestId = requestId;
        this.callback = callback;
    }

    void complete(long requestId, int statusCode, Object data) {
        // remove fails once an abort or another complete has taken the tracker out, so the
        // callback runs at most once.
        if (this.requestId == requestId && trackers.remove(this)) {
            callback.onResult(statusCode, data);
        }
    }

    void abort() {
        // Does nothing for a tracker that was already answered.
        if (trackers.remove(this)) {
            callback.onAborted();
        }
    }
}
