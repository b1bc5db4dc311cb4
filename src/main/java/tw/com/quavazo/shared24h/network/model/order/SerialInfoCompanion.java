/*
 * Exposes one method, serializer(), which returns SerialInfoSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class SerialInfoCompanion {
    public final KSerializer serializer() {
        return SerialInfoSerializer.INSTANCE;
    }
}
