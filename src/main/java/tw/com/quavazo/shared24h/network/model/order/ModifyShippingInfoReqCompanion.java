/*
 * Exposes one method, serializer(), which returns the shared
 * ModifyShippingInfoReqSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class ModifyShippingInfoReqCompanion {
    public final KSerializer serializer() {
        return ModifyShippingInfoReqSerializer.INSTANCE;
    }
}
