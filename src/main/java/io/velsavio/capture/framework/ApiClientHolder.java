/*
 * Base for objects that need the network service client; it stores the client once at construction
 * and exposes it read-only.
 */
package io.velsavio.capture.framework;

import io.velsavio.capture.framework.util.Preconditions;
import io.velsavio.capture.network.VelsavioService;

public abstract class ApiClientHolder extends BaseObject {
    private final VelsavioService apiClient;

    protected ApiClientHolder(VelsavioService apiClient) {
        // Null is rejected here, so getApiClient never returns null.
        this.apiClient = Preconditions.checkNotNull(apiClient, "velsavioApiClient cannot be null");
    }

    public final VelsavioService getApiClient() {
        return this.apiClient;
    }
}
