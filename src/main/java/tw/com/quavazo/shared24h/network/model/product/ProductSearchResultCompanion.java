/*
 * Supplies a KSerializer by returning the shared ProductSearchResultSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductSearchResultCompanion {
    public final KSerializer serializer() {
        return ProductSearchResultSerializer.INSTANCE;
    }
}
