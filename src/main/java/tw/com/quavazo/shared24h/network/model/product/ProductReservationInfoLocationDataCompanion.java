/*
 * Supplies a KSerializer by returning the shared ProductReservationInfoLocationDataSerializer
 * singleton instance object.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductReservationInfoLocationDataCompanion {
    public final KSerializer serializer() {
        return ProductReservationInfoLocationDataSerializer.INSTANCE;
    }
}
