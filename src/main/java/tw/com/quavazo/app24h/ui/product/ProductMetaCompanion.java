/*
 * Returns the shared BiddingDataVoSerializer instance from serializer().
 */
package tw.com.quavazo.app24h.ui.product;


public final class ProductMetaCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return BiddingDataVoSerializer.INSTANCE;
    }
}
