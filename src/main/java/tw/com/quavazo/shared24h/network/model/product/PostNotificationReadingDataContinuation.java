/*
 * Supplies a KSerializer by returning the shared ProductReservationInfoDataSerializer singleton
 * instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class PostNotificationReadingDataContinuation {
    public final KSerializer serializer() {
        return ProductReservationInfoDataSerializer.INSTANCE;
    }
}
