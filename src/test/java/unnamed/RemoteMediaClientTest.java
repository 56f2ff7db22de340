/*
 * Runs RemoteMediaClient over a MediaChannel against a CastReceiver whose public fields (player
 * state, current time, current item, mute) the tests set before asking for status. Requests go out
 * through sendRequest and mostly complete only once the main looper is idled and the receiver's
 * reply arrives. A listener counts status, metadata and queue updates. setApiClient binds the
 * client, and changing it ends the requests still pending.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteMediaClientTest {
    private final CastReceiver receiver = new CastReceiver();
    private final RemoteMediaClient client = new RemoteMediaClient(new MediaChannel(), receiver);
    private final ApiClient apiClient = new ApiClient(RuntimeEnvironment.getApplication());
    /**
     * The slots hold the counts of status, metadata and queue updates, in that order.
     */
    private final int[] updates = new int[3];

    @Before
    public void connect() throws Exception {
        client.listeners.add(new RemoteMediaClient.RemoteMediaListener() {
            public void onStatusUpdated() { updates[0]++; }
            public void onMetadataUpdated() { updates[1]++; }
            public void onQueueUpdated() { updates[2]++; }
            public void onPreloadStatusUpdated() { }
            public void onSendStatusUpdated() { }
        });
        client.setApiClient(apiClient);
    }

    /** Sends the request, lets the receiver answer, and gives the request's status code (-1: none). */
    private int send(RemoteMediaClient.MediaRequest request) {
        // A one-slot array lets the lambda store the code. It stays -1 if no result arrives before
        // idle ends.
        int[] code = {-1};
        client.sendRequest(request).setResultCallback(result -> code[0] = result.getStatus().statusCode);
        idle();
        return code[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int status() {
        return send(new StatusRequest(client, apiClient));
    }

    @Test
    public void togglePlaybackNeedsAConnection() throws Exception {
        client.setApiClient(null);
        // With no ApiClient, togglePlayback fails at once with "No connection".
        IllegalStateException e = assertThrows(IllegalStateException.class, client::togglePlayback);
        assertEquals("No connection", e.getMessage());
    }

    @Test
    public void statusRequestFillsStateAndReachesListener() {
        receiver.muted = true;
        assertEquals(0, status());
        // The receiver's default state reads as player state 2, the same value PLAYING gives in
        // the toggle test, and its duration as 600000 ms.
        assertEquals(2, client.getPlayerState());
        assertEquals(600000, client.getStreamDuration());
        assertTrue(client.isMuted());
        assertEquals(1, updates[0]);
    }

    @Test
    public void togglePlaybackPausesAndPlays() {
        // A status reply comes first. Each toggle then flips the receiver between PAUSED (client
        // state 3) and PLAYING (state 2).
        status();
        client.togglePlayback();
        idle();
        assertEquals("PAUSED", receiver.playerState);
        assertEquals(3, client.getPlayerState());
        client.togglePlayback();
        idle();
        assertEquals("PLAYING", receiver.playerState);
        assertEquals(2, client.getPlayerState());
    }

    @Test
    public void seekMovesPosition() {
        receiver.playerState = "PAUSED";
        status();
        // 42500 ms reaches the receiver as 42.5 s, and the client then reports 42500.
        assertEquals(0, send(new SeekRequest(client, apiClient, 42500)));
        assertEquals(42.5, receiver.currentTime, 0);
        assertEquals(42500, client.getApproximateStreamPosition());
    }

    @Test
    public void skipMovesCurrentItem() {
        status();
        assertEquals(0, send(new SkipForwardRequest(client, apiClient)));
        assertEquals(2, client.getMediaStatus().currentItemId);
        assertEquals(0, send(new SkipBackRequest(client, apiClient)));
        assertEquals(1, client.getMediaStatus().currentItemId);
        // Queue updates come to three: one from the first status and one for each skip.
        assertEquals(3, updates[2]);
    }

    @Test
    public void positionRunsAheadOnlyWhilePlayingAndStopsAtTheEnd() {
        receiver.currentTime = 10;
        status();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(12000, client.getApproximateStreamPosition());
        receiver.playerState = "PAUSED";
        status();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(10000, client.getApproximateStreamPosition());
        receiver.playerState = "PLAYING";
        receiver.currentTime = 599;
        status();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(600000, client.getApproximateStreamPosition());
    }

    @Test
    public void requestBeforeMediaSessionEndsWith2100() {
        // Before any status reply, requests end with 2100 and the receiver's item stays at 1.
        assertEquals(2100, send(new SeekRequest(client, apiClient, 1000)));
        assertEquals(2100, send(new SkipForwardRequest(client, apiClient)));
        assertEquals(1, receiver.currentItemId);
    }

    @Test
    public void switchingClientAbortsPendingRequestsWith2103() throws Exception {
        status();
        int[] codes = {-1, -1};
        client.sendRequest(new StatusRequest(client, apiClient)).setResultCallback(r -> codes[0] = r.getStatus().statusCode);
        client.sendRequest(new SkipForwardRequest(client, apiClient)).setResultCallback(r -> codes[1] = r.getStatus().statusCode);
        ApiClient other = new ApiClient(RuntimeEnvironment.getApplication());
        // Switching ApiClient ends both pending requests with 2103 at once. Later replies don't
        // change that, and the new client then works.
        client.setApiClient(other);
        assertEquals(2103, codes[0]);
        assertEquals(2103, codes[1]);
        idle();
        assertEquals(2103, codes[0]);
        assertEquals(0, send(new StatusRequest(client, other)));
    }

    @Test
    public void requestCompletesOnlyByItsOwnReplyOrAFailedSend() throws Exception {
        status();
        int[] code = {-1};
        client.sendRequest(new SkipForwardRequest(client, apiClient)).setResultCallback(r -> code[0] = r.getStatus().statusCode);
        // A reply whose requestId matches no pending request leaves the request open. Only idling
        // delivers its own reply.
        client.onMessageReceived("{type:'MEDIA_STATUS',requestId:99,status:[{mediaSessionId:1,volume:{}}]}");
        assertEquals(-1, code[0]);
        idle();
        assertEquals(0, code[0]);
        RemoteMediaClient failing = new RemoteMediaClient(new MediaChannel(), new CastReceiver() {
            @Override
            public PendingResult<Status> sendMessage(ApiClient apiClient, String namespace, String message) {
                PendingResult<Status> result = new PendingResult<>();
                result.setResult(new Status(7));
                return result;
            }
        });
        failing.setApiClient(apiClient);
        code[0] = -1;
        failing.sendRequest(new StatusRequest(failing, apiClient)).setResultCallback(r -> code[0] = r.getStatus().statusCode);
        assertEquals(7, code[0]);
    }

    @Test
    public void listenerHearsOnlyChangedParts() {
        status();
        assertEquals(1, updates[0]);
        assertEquals(1, updates[1]);
        assertEquals(1, updates[2]);
        // A second, identical status adds no updates. Changing only mute adds one status update
        // and nothing else.
        status();
        assertEquals(3, updates[0] + updates[1] + updates[2]);
        receiver.muted = true;
        status();
        assertEquals(2, updates[0]);
        assertEquals(1, updates[1]);
        assertEquals(1, updates[2]);
    }

    @Test
    public void statusApiCallCarriesTheServiceFailure() {
        int[] code = {-1};
        // execute completes at once with code 17.
        new StatusApiCallImpl().execute(apiClient).setResultCallback(r -> code[0] = r.getStatus().statusCode);
        assertEquals(17, code[0]);
    }

    @Test
    public void unsupportedCallbackThrowsEverywhere() {
        // Every callback method throws UnsupportedOperationException, whatever it is given.
        UnsupportedCallback callback = new UnsupportedCallback();
        assertThrows(UnsupportedOperationException.class, () -> callback.onFailure(null));
        assertThrows(UnsupportedOperationException.class, () -> callback.onResult(null));
        assertThrows(UnsupportedOperationException.class, () -> callback.onSignInResult(null, null));
    }
}
