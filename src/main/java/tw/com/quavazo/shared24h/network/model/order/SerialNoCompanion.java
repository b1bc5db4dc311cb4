/*
 * Exposes one method, serializer(), which returns SerialNoSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class SerialNoCompanion {
    public final KSerializer serializer() {
        return SerialNoSerializer.INSTANCE;
    }
}
