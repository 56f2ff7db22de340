/*
 * Asks the channel for a fresh media status under the owning client's lock. Only IOException is
 * caught, which completes the request with status 2100; the reply arrives via the inherited
 * resultCallback.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

public final class StatusRequest extends RemoteMediaClient.MediaRequest {
    final RemoteMediaClient owner;

    public StatusRequest(RemoteMediaClient owner, ApiClient apiClient) {
        super(apiClient);
        this.owner = owner;
    }

    @Override
    protected final void runOnClient(Api.Client client) {
        execute();
    }

    @Override
    protected final void execute() {
        synchronized (this.owner.lock) {
            try {
                // Unlike the seek and skip requests, this channel call catches no RequestException
                // here.
                this.owner.mediaChannel.requestStatus(this.resultCallback);
            } catch (IOException e) {
                setResult(createResult(new Status(2100)));
            }
        }
    }
}
