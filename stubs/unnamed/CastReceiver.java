// Stand-in for a cast receiver device (a device: none is here). It keeps one media item, a player
// state, a position, a current queue item id and a muted flag, which a test may set. It answers each
// message on the media namespace as the device would, later on the main looper, with a media status
// naming the request id, through the MessageCallback set for that namespace at that time. Each
// send is reported as a success.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CastReceiver implements Cast.CastApi {
    public String playerState = "PLAYING";
    public double currentTime;
    public int currentItemId = 1;
    public boolean muted;
    private final String media = "{\"contentId\":\"movie.mp4\",\"streamType\":\"BUFFERED\",\"duration\":600}";
    private final Map<String, Cast.MessageCallback> callbacks = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void setMessageCallback(ApiClient apiClient, String namespace, Cast.MessageCallback callback) throws IOException {
        callbacks.put(namespace, callback);
    }

    @Override
    public void removeMessageCallback(ApiClient apiClient, String namespace) throws IOException {
        callbacks.remove(namespace);
    }

    @Override
    public PendingResult<Status> sendMessage(ApiClient apiClient, String namespace, String message) {
        if (namespace.equals(MediaChannel.NAMESPACE)) {
            try {
                JSONObject request = new JSONObject(message);
                String type = request.getString("type");
                if (type.equals("PLAY") || type.equals("PAUSE")) {
                    playerState = type.equals("PLAY") ? "PLAYING" : "PAUSED";
                } else if (type.equals("SEEK")) {
                    currentTime = request.getDouble("currentTime");
                } else if (type.equals("QUEUE_UPDATE")) {
                    currentItemId += request.getInt("jump");
                }
                JSONObject item = new JSONObject().put("itemId", currentItemId).put("media", new JSONObject(media));
                JSONObject status = new JSONObject().put("mediaSessionId", 1).put("playbackRate", 1)
                        .put("playerState", playerState).put("currentTime", currentTime)
                        .put("volume", new JSONObject().put("level", 1).put("muted", muted))
                        .put("media", new JSONObject(media)).put("currentItemId", currentItemId)
                        .put("items", new JSONArray().put(item));
                String reply = new JSONObject().put("type", "MEDIA_STATUS").put("requestId", request.getLong("requestId"))
                        .put("status", new JSONArray().put(status)).toString();
                handler.post(() -> {
                    Cast.MessageCallback callback = callbacks.get(namespace);
                    if (callback != null) {
                        callback.onMessageReceived(reply);
                    }
                });
            } catch (JSONException e) {
                // A message this code cannot parse, or one lacking a field it reads, throws here;
                // the real send passes the string on unparsed.
                throw new IllegalArgumentException(e);
            }
        }
        // Always a success, even with no callback set or when not connected, unlike a real send.
        PendingResult<Status> result = new PendingResult<>();
        result.setResult(new Status(0));
        return result;
    }
}
