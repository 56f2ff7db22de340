package unnamed;

import java.io.IOException;

/**
 * Sends a channel's messages and numbers its requests.
 */
interface MessageSender {
    void sendMessage(String namespace, String message, long requestId) throws IOException;

    /**
     * Answers are matched to their trackers by the id this returns.
     */
    long nextRequestId();
}
