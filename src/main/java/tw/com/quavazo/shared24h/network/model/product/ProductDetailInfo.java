/*
 * Supplies a KSerializer by returning the shared ProductAddOnePicSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductDetailInfo {
    public final KSerializer serializer() {
        return ProductAddOnePicSerializer.INSTANCE;
    }
}
