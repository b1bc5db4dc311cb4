/*
 * Supplies a KSerializer by returning the shared ProductExtraSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ActivityEventSwitchMap {
    public final KSerializer serializer() {
        return ProductExtraSerializer.INSTANCE;
    }
}
