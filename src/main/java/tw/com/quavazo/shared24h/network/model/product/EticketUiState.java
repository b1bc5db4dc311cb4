/*
 * Supplies a KSerializer by returning the shared OriginPriceSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class EticketUiState {
    public final KSerializer serializer() {
        return OriginPriceSerializer.INSTANCE;
    }
}
