/*
 * Supplies a KSerializer by returning the shared ProductCommentsDataSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductCommentsDataCompanion {
    public final KSerializer serializer() {
        return ProductCommentsDataSerializer.INSTANCE;
    }
}
