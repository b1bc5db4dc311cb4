/*
 * Exposes one method, serializer(), which returns ReceiveInfoSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class ReceiveInfoCompanion {
    public final KSerializer serializer() {
        return ReceiveInfoSerializer.INSTANCE;
    }
}
