package unnamed;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

/**
 * Messaging with a cast receiver, by namespace.
 */
public final class Cast {
    /**
     * Gets each message that the receiver sends on the namespace it was set for.
     */
    public interface MessageCallback {
        void onMessageReceived(String message);
    }

    public interface CastApi {
        void setMessageCallback(ApiClient apiClient, String namespace, MessageCallback callback) throws IOException;

        void removeMessageCallback(ApiClient apiClient, String namespace) throws IOException;

        /**
         * Unlike the callback calls, sending throws no IOException; its Status comes through the
         * PendingResult.
         */
        PendingResult<Status> sendMessage(ApiClient apiClient, String namespace, String message);
    }
}
