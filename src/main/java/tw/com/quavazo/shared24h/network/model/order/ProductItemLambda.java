/*
 * Exposes serializer(), which returns EticketUiState.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class ProductItemLambda {
    public final KSerializer serializer() {
        return EticketUiState.INSTANCE;
    }
}
