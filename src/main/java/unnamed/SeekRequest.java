/*
 * Seeks the remote player to a fixed position. execute calls the channel's seek under the owning
 * client's lock, with resume state 0 and no custom data. Either send exception becomes a result
 * with status 2100, and a normal reply arrives through the inherited resultCallback.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

public final class SeekRequest extends RemoteMediaClient.MediaRequest {
    final long position;
    final RemoteMediaClient owner;
    final JSONObject customData;
    final int resumeState;

    public SeekRequest(RemoteMediaClient remoteMediaClient, ApiClient apiClient, long position) {
        super(apiClient);
        this.owner = remoteMediaClient;
        this.position = position;
        // Resume state 0 and null custom data are fixed by this constructor; no other constructor
        // sets them.
        resumeState = 0;
        customData = null;
    }

    @Override
    protected final void runOnClient(Api.Client client) {
        execute();
    }

    @Override
    protected final void execute() {
        synchronized (this.owner.lock) {
            try {
                // Holding the owner's lock keeps the seek from interleaving with other commands
                // and state reads.
                this.owner.mediaChannel.seek(this.resultCallback, this.position, this.resumeState, this.customData);
            } catch (IOException e) {
                setResult(createResult(new Status(2100)));
            } catch (MediaChannel.RequestException e) {
                setResult(createResult(new Status(2100)));
            }
        }
    }
}
