/*
 * Exposes serializer(), which returns ActivitySerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class BrandInfo {
    public final KSerializer serializer() {
        return ActivitySerializer.INSTANCE;
    }
}
