/*
 * Commands leave through send, which takes a request id from the MessageSender, registers a
 * RequestTracker and writes the JSON. handleMessage later parses each MEDIA_STATUS reply into a
 * fresh MediaStatus, tells the Listener what differs from the previous status, and completes the
 * tracker whose id the reply carries. Every command but requestStatus needs a status already
 * received, because it copies that status's mediaSessionId. The messageSender must be set before
 * any command, and the listener before the first reply, since both are used without null checks.
 * reset aborts whatever is still tracked.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The media namespace of a cast receiver. Each command goes out as one JSON message with a new
 * request id and is tracked until the receiver's status reply naming that id arrives.
 */
public class MediaChannel extends BaseChannel {
    public static final String NAMESPACE = "urn:x-cast:com.google.cast.media";
    /**
     * A player state name maps to its index plus one, so "PAUSED" becomes 3 and a missing or
     * unknown name becomes 0.
     */
    private static final List<String> PLAYER_STATES = Arrays.asList("IDLE", "PLAYING", "PAUSED", "BUFFERING");
    /**
     * Mapped the same way: "ERROR" becomes 4, and no reason gives 0.
     */
    private static final List<String> IDLE_REASONS = Arrays.asList("FINISHED", "CANCELLED", "INTERRUPTED", "ERROR");
    /**
     * Mapped by plain index, without the plus one: "LIVE" becomes 2 and an unknown name becomes
     * -1.
     */
    private static final List<String> STREAM_TYPES = Arrays.asList("NONE", "BUFFERED", "LIVE");
    /**
     * Trackers remove themselves while handleMessage and reset iterate this list; a copy-on-write
     * list lets that happen without a ConcurrentModificationException.
     */
    final List<RequestTracker> requestTrackers = new CopyOnWriteArrayList<>();
    Listener listener;
    /**
     * Null until the first status reply; command refuses to build messages while it is null.
     */
    MediaStatus mediaStatus;
    /**
     * The elapsedRealtime of the last status, which is where estimatePosition starts counting.
     */
    long lastUpdateTime;
    private MediaInfo mediaInfo;
    /**
     * Raw text of the last media and items JSON, compared with each reply's text to decide whether
     * the metadata or the queue changed.
     */
    private String mediaJson;
    private String itemsJson;

    /**
     * handleMessage calls this after storing the new state, so getMediaInfo and mediaStatus
     * already hold the new values.
     */
    public interface Listener {
        void onMetadataUpdated();

        void onStatusUpdated();

        void onQueueUpdated();

        void onPreloadStatusUpdated();

        void onSendStatusUpdated();
    }

    /**
     * Thrown by a command that needs a media session while the receiver has reported none.
     */
    public static final class RequestException extends Exception {
        RequestException(String message) {
            super(message);
        }
    }

    public MediaChannel() {
        super(NAMESPACE);
    }

    MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * The position reached at this rate since the last status, no further than a known duration.
     */
    long estimatePosition(double rate, long position, long duration) {
        // Elapsed milliseconds times the rate, truncated: a reported 10000 ms, 2500 ms since then
        // and rate 1.0 give 12500; rate 0 keeps 10000.
        long estimate = position + (long) ((SystemClock.elapsedRealtime() - lastUpdateTime) * rate);
        // A duration of 0 or less counts as unknown and leaves the estimate unclamped; with a
        // duration of 12000 the example above returns 12000.
        return duration > 0 && estimate > duration ? duration : estimate;
    }

    void requestStatus(RequestCallback callback) throws IOException {
        // Map.of is immutable and send adds requestId, hence the HashMap copy; GET_STATUS needs no
        // media session.
        send(callback, new HashMap<>(Map.of("type", "GET_STATUS")));
    }

    void play(RequestCallback callback, JSONObject customData) throws IOException, RequestException {
        send(callback, command("PLAY", customData));
    }

    void pause(RequestCallback callback, JSONObject customData) throws IOException, RequestException {
        send(callback, command("PAUSE", customData));
    }

    void seek(RequestCallback callback, long position, int resumeState, JSONObject customData) throws IOException, RequestException {
        // The position goes out in seconds: 90500 ms becomes 90.5.
        Map<String, Object> message = command("SEEK", customData);
        message.put("currentTime", position / 1000.0);
        // resumeState 0 sends no resumeState field; 1 sends PLAYBACK_START and any other value
        // sends PLAYBACK_PAUSE.
        if (resumeState != 0) {
            message.put("resumeState", resumeState == 1 ? "PLAYBACK_START" : "PLAYBACK_PAUSE");
        }
        send(callback, message);
    }

    void skip(RequestCallback callback, int jump, JSONObject customData) throws IOException, RequestException {
        Map<String, Object> message = command("QUEUE_UPDATE", customData);
        message.put("jump", jump);
        send(callback, message);
    }

    private Map<String, Object> command(String type, JSONObject customData) throws RequestException {
        // Throws before anything is built or sent, so no request id is used and no tracker is
        // added.
        if (mediaStatus == null) {
            throw new RequestException("No current media session");
        }
        Map<String, Object> message = new HashMap<>();
        message.put("type", type);
        message.put("mediaSessionId", mediaStatus.mediaSessionId);
        if (customData != null) {
            message.put("customData", customData);
        }
        return message;
    }

    /**
     * Tracks the request before sending it, so an answer given during the send finds it.
     */
    private void send(RequestCallback callback, Map<String, Object> message) throws IOException {
        // Each message gets a new id from the sender; the reply's requestId is matched against it.
        long requestId = messageSender.nextRequestId();
        message.put("requestId", requestId);
        RequestTracker tracker = new RequestTracker(requestTrackers, requestId, callback);
        requestTrackers.add(tracker);
        try {
            messageSender.sendMessage(namespace, new JSONObject(message).toString(), requestId);
        } catch (IOException e) {
            // The tracker for an unsent message is dropped and the exception rethrown, so its
            // callback is never called.
            requestTrackers.remove(tracker);
            throw e;
        }
    }

    /**
     * Reads a reply of the receiver. A media status replaces the status, and the media when it
     * names one; the listener hears of each part that changed, then the request it answers
     * completes with status 0 and its custom data. Replies that cannot be read are dropped.
     */
    void handleMessage(String message) {
        // Any JSONException, including a required field that is missing, drops the whole reply;
        // its tracker then waits for a later reply or reset.
        try {
            JSONObject reply = new JSONObject(message);
            // Other message types are ignored and complete no request.
            if (!"MEDIA_STATUS".equals(reply.optString("type"))) {
                return;
            }
            // Only the first status entry is read; an empty or missing array throws and drops the
            // reply.
            JSONObject json = reply.getJSONArray("status").getJSONObject(0);
            MediaStatus old = mediaStatus;
            MediaStatus status = new MediaStatus();
            // mediaSessionId is required; the other fields fall back to rate 1, position 0, player
            // state and idle reason 0, not muted, and current item 0.
            status.mediaSessionId = json.getLong("mediaSessionId");
            status.playbackRate = json.optDouble("playbackRate", 1);
            // Seconds to milliseconds, truncated: 12.3456 becomes 12345.
            status.streamPosition = (long) (json.optDouble("currentTime", 0) * 1000);
            status.playerState = PLAYER_STATES.indexOf(json.optString("playerState")) + 1;
            status.idleReason = IDLE_REASONS.indexOf(json.optString("idleReason")) + 1;
            JSONObject volume = json.optJSONObject("volume");
            status.muted = volume != null && volume.optBoolean("muted");
            status.currentItemId = json.optInt("currentItemId");
            JSONArray items = json.optJSONArray("items");
            // A missing items array leaves the queue empty; an item without itemId drops the
            // reply.
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                status.items.add(new QueueItem(item.getInt("itemId"), readMedia(item.optJSONObject("media"))));
            }
            // The first status always counts as changed because there is nothing to compare; after
            // that, any differing field does.
            boolean statusChanged = old == null || old.mediaSessionId != status.mediaSessionId
                    || old.playerState != status.playerState || old.idleReason != status.idleReason
                    || old.playbackRate != status.playbackRate || old.streamPosition != status.streamPosition
                    || old.muted != status.muted;
            // Without a media key the last media text is reused, so mediaChanged is false and
            // mediaInfo is kept.
            String media = json.optString("media", mediaJson);
            boolean mediaChanged = media != null && !media.equals(mediaJson);
            // Missing items read as an empty string, so a queue that disappears counts as one
            // change.
            String queue = json.optString("items");
            boolean queueChanged = old == null || old.currentItemId != status.currentItemId || !queue.equals(itemsJson);
            // State is stored before any listener call, and lastUpdateTime makes estimatePosition
            // count from this reply's position.
            mediaStatus = status;
            lastUpdateTime = SystemClock.elapsedRealtime();
            if (mediaChanged) {
                mediaInfo = readMedia(json.getJSONObject("media"));
            }
            mediaJson = media;
            itemsJson = queue;
            // Notices go out in this order: status, metadata, queue.
            if (statusChanged) {
                listener.onStatusUpdated();
            }
            if (mediaChanged) {
                listener.onMetadataUpdated();
            }
            if (queueChanged) {
                listener.onQueueUpdated();
            }
            // Each tracker is offered the reply's id, and only the matching one removes itself and
            // answers; a reply without requestId is read as 0.
            for (RequestTracker tracker : requestTrackers) {
                tracker.complete(reply.optLong("requestId"), 0, json.opt("customData"));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Returns null for absent media, so a queue item may carry none; the duration in seconds
     * becomes milliseconds, or 0 when missing.
     */
    private static MediaInfo readMedia(JSONObject json) {
        if (json == null) {
            return null;
        }
        MediaInfo media = new MediaInfo();
        media.streamType = STREAM_TYPES.indexOf(json.optString("streamType"));
        media.streamDuration = (long) (json.optDouble("duration", 0) * 1000);
        return media;
    }

    /**
     * Aborts every request still waiting for its answer.
     */
    @Override
    void reset() {
        // abort removes each tracker before calling onAborted, so a request that already completed
        // is not aborted as well.
        for (RequestTracker tracker : requestTrackers) {
            tracker.abort();
        }
    }
}
