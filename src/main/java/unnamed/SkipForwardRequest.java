/*
 * Calls the channel's skip with a step of 1 under the owning client's lock. An IOException or
 * RequestException completes the request with status 2100. A normal reply comes back through the
 * inherited resultCallback.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

public final class SkipForwardRequest extends RemoteMediaClient.MediaRequest {
    final RemoteMediaClient owner;
    final JSONObject customData;

    public SkipForwardRequest(RemoteMediaClient remoteMediaClient, ApiClient apiClient) {
        super(apiClient);
        this.owner = remoteMediaClient;
        customData = null;
    }

    @Override
    protected final void runOnClient(Api.Client client) {
        execute();
    }

    @Override
    protected final void execute() {
        synchronized (owner.lock) {
            try {
                // The step of 1, against -1 in SkipBackRequest, is the only difference in
                // behaviour between the two classes.
                owner.mediaChannel.skip(resultCallback, 1, customData);
            } catch (IOException e) {
                setResult(createResult(new Status(2100)));
            } catch (MediaChannel.RequestException e) {
                setResult(createResult(new Status(2100)));
            }
        }
    }
}
