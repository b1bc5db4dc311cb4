/*
 * Exposes one method, serializer(), which returns SingleShipInfoSerializer.INSTANCE as a
 * KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class SingleShipInfoCompanion {
    public final KSerializer serializer() {
        return SingleShipInfoSerializer.INSTANCE;
    }
}
