/*
 * Exposes one method, serializer(), which returns SoftwareDownloadSerializer.INSTANCE as a
 * KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class SoftwareDownloadCompanion {
    public final KSerializer serializer() {
        return SoftwareDownloadSerializer.INSTANCE;
    }
}
