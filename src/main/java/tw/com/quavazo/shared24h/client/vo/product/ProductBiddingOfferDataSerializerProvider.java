/*
 * Returns the single INSTANCE of ProductBiddingOfferDataSerializer as a kotlinx serializer.
 */
package tw.com.quavazo.shared24h.client.vo.product;

public final class ProductBiddingOfferDataSerializerProvider {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProductBiddingOfferDataSerializer.INSTANCE;
    }
}
