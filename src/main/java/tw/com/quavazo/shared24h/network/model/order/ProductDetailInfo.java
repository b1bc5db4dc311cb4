/*
 * Exposes serializer(), which returns ProdSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class ProductDetailInfo {
    public final KSerializer serializer() {
        return ProdSerializer.INSTANCE;
    }
}
