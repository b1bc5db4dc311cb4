/*
 * Supplies a KSerializer by returning the shared ProductButtonSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class InvoiceUiState {
    public final KSerializer serializer() {
        return ProductButtonSerializer.INSTANCE;
    }
}
