/*
 * Supplies a KSerializer by returning the shared PriceSerializer singleton.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class PriceCompanion {
    public final KSerializer serializer() {
        return PriceSerializer.INSTANCE;
    }
}
