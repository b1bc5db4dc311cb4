/*
 * Exposes one method, serializer(), which returns ReserveInfoSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class ReserveInfoCompanion {
    public final KSerializer serializer() {
        return ReserveInfoSerializer.INSTANCE;
    }
}
