/*
 * Exposes one method, serializer(), which returns PriceInfoSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class PriceInfoCompanion {
    public final KSerializer serializer() {
        return PriceInfoSerializer.INSTANCE;
    }
}
