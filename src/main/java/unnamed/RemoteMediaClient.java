/*
 * Controls a remote media player through a MediaChannel. Commands such as togglePlayback wrap a
 * channel call in a MediaRequest and enqueue it on the current ApiClient. Messages arriving on the
 * namespace go to the channel, and its listener callbacks are relayed to every registered
 * RemoteMediaListener. Outgoing messages pass through the inner MessageChannel, which numbers them
 * and sends them with the client that setApiClient last installed. State getters read under lock
 * after a main-thread check, and requests run their channel commands under the same lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class RemoteMediaClient implements Cast.MessageCallback {
    public static final String NAMESPACE = MediaChannel.NAMESPACE;
    /**
     * Copy-on-write, so a listener may add or remove listeners during a callback loop without
     * ConcurrentModificationException; each loop sees a snapshot.
     */
    public final List<RemoteMediaListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Object, ProgressUpdater> updatersByKey = new ConcurrentHashMap<>();
    /**
     * Walked by onMetadataUpdated, which starts or stops each updater's task as playback state
     * changes.
     */
    private final Map<Long, ProgressUpdater> timersById = new ConcurrentHashMap<>();
    public ApiClient apiClient;
    private StatusSource statusSource;
    /**
     * Shared with the request classes through owner.lock, so channel commands and state reads
     * never interleave.
     */
    final Object lock = new Object();
    /**
     * Bound to the main looper, so posted progress tasks run on the main thread; setApiClient
     * clears everything posted here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Installed as the channel's sender in the constructor; it has no client until setApiClient
     * supplies one.
     */
    private final MessageChannel messageChannel = new MessageChannel();
    final MediaChannel mediaChannel;
    /**
     * Registers this object as the namespace message callback and carries outgoing messages for
     * the current client.
     */
    private final Cast.CastApi sessionManager;

    public interface MediaRequestResult extends Result {
    }

    /**
     * Each method is called after the channel listener of the same name has run its own updates.
     */
    public interface RemoteMediaListener {
        void onMetadataUpdated();

        void onStatusUpdated();

        void onQueueUpdated();

        void onPreloadStatusUpdated();

        void onSendStatusUpdated();
    }

    public interface StatusSource {
        boolean isMuted();

        List<QueueItem> getQueueItems();
    }

    /**
     * Subclasses override execute to call a channel command with resultCallback. The callback
     * turns the channel's reply or abort into this request's result.
     */
    public static abstract class MediaRequest extends ApiRequest {
        RequestCallback resultCallback = new RequestCallback() {
            @Override
            public final void onResult(int statusCode, Object data) {
                // Reply data that is not a JSONObject, including null, is dropped rather than
                // causing a ClassCastException.
                JSONObject customData = data instanceof JSONObject ? (JSONObject) data : null;
                MediaRequest.this.setResult(new MediaResult(new Status(statusCode), customData));
            }

            @Override
            public final void onAborted() {
                // An aborted command completes the request with status 2103 and no custom data, so
                // waiters do not hang.
                MediaRequest.this.setResult(MediaRequest.this.createResult(new Status(2103)));
            }
        };

        MediaRequest(ApiClient apiClient) {
            super(apiClient);
        }

        /**
         * Builds a result that carries only a status; the error paths use it when there is no
         * reply data.
         */
        @Override
        public final Result createResult(final Status status) {
            return new MediaRequestResult() {
                @Override
                public final Status getStatus() {
                    return status;
                }
            };
        }

        /**
         * The client argument is ignored; work always goes through execute.
         */
        @Override
        protected void runOnClient(Api.Client client) {
            execute();
        }

        /**
         * The default sets no result, so a subclass that does not override it leaves completion to
         * other code.
         */
        protected void execute() {
        }
    }

    /**
     * The result built from a channel reply: the reply's status code plus any JSON custom data.
     */
    static final class MediaResult implements MediaRequestResult {
        private final Status status;
        private final JSONObject customData;

        MediaResult(Status status, JSONObject customData) {
            this.status = status;
            this.customData = customData;
        }

        @Override
        public final Status getStatus() {
            return status;
        }
    }

    /**
     * State for one periodic task: scheduled tells whether updateTask is currently posted on the
     * owner's handler, after a delay of intervalMs.
     */
    final class ProgressUpdater {
        Set<Object> keys;
        long intervalMs;
        RemoteMediaClient owner;
        boolean scheduled;
        Runnable updateTask;

        ProgressUpdater() {
        }
    }

    /**
     * Wires this client into the channel: channel events reach the listener below, and channel
     * sends go out through messageChannel.
     */
    public RemoteMediaClient(MediaChannel channel, Cast.CastApi manager) {
        this.sessionManager = manager;
        this.mediaChannel = ArrayUtils.checkNotNull(channel);
        this.mediaChannel.listener = new MediaChannel.Listener() {

            // With a StatusSource and a current status, the source's mute flag and queue items
            // overwrite those on the objects the channel returns. A later read through
            // getMediaStatus or getMediaInfo then shows them.
            private void updateFromStatusSource() {
                if (statusSource != null) {
                    MediaStatus mediaStatus = getMediaStatus();
                    if (mediaStatus != null) {
                        mediaStatus.muted = statusSource.isMuted();
                        List<QueueItem> queueItems = statusSource.getQueueItems();
                        MediaInfo mediaInfo = getMediaInfo();
                        if (mediaInfo != null) {
                            mediaInfo.queueItems = queueItems;
                        }
                    }
                }
            }

            @Override
            public final void onMetadataUpdated() {
                // The override is applied before timers and listeners run, so both see the
                // source's values.
                updateFromStatusSource();
                // Start or stop the progress timers to follow the playback state.
                for (ProgressUpdater updater : timersById.values()) {
                    // Removing first guarantees at most one pending copy of the task. For example,
                    // a playing update posts it once, and a later idle update removes it.
                    if (isPlaybackActive() && !updater.scheduled) {
                        updater.owner.mHandler.removeCallbacks(updater.updateTask);
                        updater.scheduled = true;
                        updater.owner.mHandler.postDelayed(updater.updateTask, updater.intervalMs);
                    } else if (!isPlaybackActive() && updater.scheduled) {
                        updater.owner.mHandler.removeCallbacks(updater.updateTask);
                        updater.scheduled = false;
                    }
                    if (updater.scheduled && (isLoading() || isPaused() || hasQueueItem())) {
                        Set<Object> keys = updater.keys;
                        if (!(isLoading() || isPaused())) {
                            Set<Object> keysCopy = new HashSet<>(keys);
                            if (isPlaying()) {
                                for (Object key : keysCopy) {
                                    getApproximateStreamPosition();
                                    getStreamDuration();
                                }
                                continue;
                            }
                            if (hasQueueItem()) {
                                ArrayUtils.checkMainThread("Must be called from the main thread.");
                                MediaStatus mediaStatus = getMediaStatus();
                                QueueItem item = mediaStatus == null ? null : mediaStatus.getItemById(mediaStatus.currentItemId);
                                if (item != null && item.media != null) {
                                    for (Object key : keysCopy) {
                                        long streamDuration = item.media.streamDuration;
                                    }
                                }
                                continue;
                            }
                            for (Object key : keysCopy) {
                            }
                        }
                    }
                }
                // Listeners are notified only after every timer has been adjusted.
                for (RemoteMediaListener listener : RemoteMediaClient.this.listeners) {
                    listener.onMetadataUpdated();
                }
            }

            @Override
            public final void onStatusUpdated() {
                // Applies the same override as metadata updates before listeners see the new
                // status.
                updateFromStatusSource();
                for (RemoteMediaListener listener : RemoteMediaClient.this.listeners) {
                    listener.onStatusUpdated();
                }
            }

            @Override
            public final void onQueueUpdated() {
                for (RemoteMediaListener listener : RemoteMediaClient.this.listeners) {
                    listener.onQueueUpdated();
                }
            }

            @Override
            public final void onPreloadStatusUpdated() {
                for (RemoteMediaListener listener : RemoteMediaClient.this.listeners) {
                    listener.onPreloadStatusUpdated();
                }
            }

            @Override
            public final void onSendStatusUpdated() {
                for (RemoteMediaListener listener : RemoteMediaClient.this.listeners) {
                    listener.onSendStatusUpdated();
                }
            }
        };
        this.mediaChannel.messageSender = this.messageChannel;
        if (this.mediaChannel.messageSender == null) {
            this.mediaChannel.reset();
        }
    }

    /**
     * Passing the current client does nothing. Passing null detaches the old client and attaches
     * none. If setMessageCallback throws IOException, apiClient already holds the new client while
     * messageChannel.client stays null, so sends fail with IOException.
     */
    public final void setApiClient(ApiClient client) throws IOException {
        if (this.apiClient != client) {
            if (this.apiClient != null) {
                // The old session's state is cleared first, before its namespace callback is
                // removed.
                this.mediaChannel.reset();
                this.sessionManager.removeMessageCallback(this.apiClient, getNamespace());
                this.messageChannel.client = null;
                // A null token removes every pending callback and message on this handler, which
                // includes all progress tasks.
                this.mHandler.removeCallbacksAndMessages(null);
            }
            this.apiClient = client;
            if (this.apiClient != null) {
                this.sessionManager.setMessageCallback(this.apiClient, getNamespace(), this);
                this.messageChannel.client = this.apiClient;
            }
        }
    }

    /**
     * Returns 0 with no media or before any status time is recorded. Otherwise it returns the
     * reported position. For example, a status with position 30000 and state 3 returns 30000
     * unchanged, while state 2 at a non-zero rate goes through estimatePosition.
     */
    public final long getApproximateStreamPosition() {
        long position = 0;
        synchronized (this.lock) {
            ArrayUtils.checkMainThread("Must be called from the main thread.");
            MediaChannel channel = this.mediaChannel;
            MediaInfo mediaInfo = channel.getMediaInfo();
            if (mediaInfo != null && channel.lastUpdateTime != 0) {
                double rate = channel.mediaStatus.playbackRate;
                position = channel.mediaStatus.streamPosition;
                int state = channel.mediaStatus.playerState;
                // While playing at a non-zero rate the position is extrapolated.
                if (rate != 0.0d && state == 2) {
                    position = channel.estimatePosition(rate, position, mediaInfo.streamDuration);
                }
            }
        }
        return position;
    }

    /**
     * Returns 0 when no media is loaded, the same value as an unknown duration.
     */
    public final long getStreamDuration() {
        synchronized (this.lock) {
            ArrayUtils.checkMainThread("Must be called from the main thread.");
            MediaInfo mediaInfo = this.mediaChannel.getMediaInfo();
            return mediaInfo != null ? mediaInfo.streamDuration : 0;
        }
    }

    /**
     * Returns the channel's own status object, not a copy, or null when none has arrived.
     */
    public final MediaStatus getMediaStatus() {
        MediaStatus status;
        synchronized (this.lock) {
            ArrayUtils.checkMainThread("Must be called from the main thread.");
            status = this.mediaChannel.mediaStatus;
        }
        return status;
    }

    /**
     * Java monitors are reentrant, so calling getMediaStatus while holding lock does not deadlock.
     * With no status the result is 1.
     */
    public final int getPlayerState() {
        synchronized (this.lock) {
            ArrayUtils.checkMainThread("Must be called from the main thread.");
            MediaStatus mediaStatus = getMediaStatus();
            return mediaStatus != null ? mediaStatus.playerState : 1;
        }
    }

    /**
     * Returns 0 when there is no status.
     */
    private int getIdleReason() {
        synchronized (this.lock) {
            ArrayUtils.checkMainThread("Must be called from the main thread.");
            MediaStatus mediaStatus = getMediaStatus();
            return mediaStatus != null ? mediaStatus.idleReason : 0;
        }
    }

    public final boolean isLiveStream() {
        ArrayUtils.checkMainThread("Must be called from the main thread.");
        MediaInfo mediaInfo = getMediaInfo();
        // Only streamType 2 counts as live; missing media yields false.
        if (mediaInfo == null || mediaInfo.streamType != 2) {
            return false;
        }
        return true;
    }

    private boolean isPlaying() {
        ArrayUtils.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus == null || mediaStatus.playerState != 2) {
            return false;
        }
        return true;
    }

    private boolean isPaused() {
        ArrayUtils.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        // State 3 counts as paused, and so does a live stream whose idle reason is 2.
        if (mediaStatus != null && (mediaStatus.playerState == 3 || (isLiveStream() && getIdleReason() == 2))) {
            return true;
        }
        return false;
    }

    private boolean isLoading() {
        ArrayUtils.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus == null || mediaStatus.playerState != 4) {
            return false;
        }
        return true;
    }

    /**
     * A currentItemId of 0 means no queue item, as does a missing status.
     */
    private boolean hasQueueItem() {
        ArrayUtils.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus == null || mediaStatus.currentItemId == 0) {
            return false;
        }
        return true;
    }

    /**
     * States 4 and 2 (loading and playing, per isLoading and isPlaying) send pause. Every other
     * state sends play, including 1, which getPlayerState returns with no status. For example,
     * state 3 sends play.
     */
    public final void togglePlayback() {
        ArrayUtils.checkMainThread("Must be called from the main thread.");
        int playerState = getPlayerState();
        if (playerState == 4 || playerState == 2) {
            final JSONObject customData = null;
            ArrayUtils.checkMainThread("Must be called from the main thread.");
            // Throws IllegalStateException before any request is built when no client is
            // installed.
            checkConnected();
            sendRequest(new MediaRequest(this.apiClient) {

                @Override
                protected final void runOnClient(Api.Client client) {
                    execute();
                }

                @Override
                protected final void execute() {
                    // Holding lock keeps the pause command from interleaving with state reads or
                    // other commands.
                    synchronized (RemoteMediaClient.this.lock) {
                        try {
                            RemoteMediaClient.this.mediaChannel.pause(this.resultCallback, customData);
                        } catch (IOException | MediaChannel.RequestException e) {
                            // A send failure completes the request with status 2100 instead of
                            // propagating.
                            setResult(createResult(new Status(2100)));
                        }
                    }
                }
            });
            return;
        }
        final JSONObject customData = null;
        ArrayUtils.checkMainThread("Must be called from the main thread.");
        checkConnected();
        sendRequest(new MediaRequest(this.apiClient) {

            @Override
            protected final void runOnClient(Api.Client client) {
                execute();
            }

            @Override
            protected final void execute() {
                synchronized (RemoteMediaClient.this.lock) {
                    try {
                        // Same path as the pause branch, but calls the channel's play command.
                        RemoteMediaClient.this.mediaChannel.play(this.resultCallback, customData);
                    } catch (IOException | MediaChannel.RequestException e) {
                        setResult(createResult(new Status(2100)));
                    }
                }
            }
        });
    }

    public final boolean isMuted() {
        ArrayUtils.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        // False with no status, so an unknown state reads as not muted.
        if (mediaStatus == null || !mediaStatus.muted) {
            return false;
        }
        return true;
    }

    private String getNamespace() {
        ArrayUtils.checkMainThread("Must be called from the main thread.");
        return this.mediaChannel.namespace;
    }

    private boolean isPlaybackActive() {
        ArrayUtils.checkMainThread("Must be called from the main thread.");
        // Any one of the four states counts as active; this decides whether progress tasks run.
        if (isLoading() || isPlaying() || isPaused() || hasQueueItem()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the same request so the caller can wait on its result. If enqueue throws
     * IllegalStateException, the request is completed with status 2100.
     */
    public final MediaRequest sendRequest(MediaRequest request) {
        try {
            try {
                this.apiClient.enqueue(request);
            } catch (IllegalStateException e) {
                request.setResult(request.createResult(new Status(2100)));
            }
        } catch (Throwable th) {
        }
        return request;
    }

    @Override
    public final void onMessageReceived(String message) {
        // Every message received on the registered namespace goes straight to the channel.
        this.mediaChannel.handleMessage(message);
    }

    public final MediaInfo getMediaInfo() {
        MediaInfo mediaInfo;
        synchronized (this.lock) {
            ArrayUtils.checkMainThread("Must be called from the main thread.");
            mediaInfo = this.mediaChannel.getMediaInfo();
        }
        return mediaInfo;
    }

    /**
     * Throws IllegalStateException until setApiClient has installed a client.
     */
    public final void checkConnected() {
        if (this.apiClient == null) {
            throw new IllegalStateException("No connection");
        }
    }

    /**
     * The channel's outgoing path: it numbers requests and sends their text through the Cast API
     * with the current client.
     */
    final class MessageChannel implements MessageSender {
        private long requestCounter = 0;
        ApiClient client;

        /**
         * Reports send failures back to the channel by request id.
         */
        final class SendCallback implements ResultCallback {
            private final long requestId;

            SendCallback(long requestId) {
                this.requestId = requestId;
            }

            @Override
            public final void onResult(Result result) {
                // The result from sendMessage is expected to be a Status; any other Result type
                // would throw ClassCastException.
                Status status = (Status) result;
                // When isSuccess() is false, every tracker is completed with this request id and
                // the status code. Requests waiting on the id then finish and do not hang.
                if (!status.isSuccess()) {
                    for (RequestTracker tracker : RemoteMediaClient.this.mediaChannel.requestTrackers) {
                        tracker.complete(this.requestId, status.statusCode, null);
                    }
                }
            }
        }

        public MessageChannel() {
        }

        @Override
        public final void sendMessage(String namespace, String message, long requestId) throws IOException {
            if (client == null) {
                throw new IOException("No GoogleApiClient available");
            }
            for (Object listener : listeners) {
            }
            // The callback only reacts to failed sends; successful replies reach the channel as
            // later incoming messages.
            RemoteMediaClient.this.sessionManager.sendMessage(this.client, namespace, message).setResultCallback(new SendCallback(requestId));
        }

        @Override
        public final long nextRequestId() {
            this.requestCounter++;
            return this.requestCounter;
        }
    }
}
