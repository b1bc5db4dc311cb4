/*
 * Exposes one method, serializer(), which returns ReviewDataSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order.review;

import kotlinx.serialization.KSerializer;

public final class ReviewDataCompanion {
    public final KSerializer serializer() {
        return ReviewDataSerializer.INSTANCE;
    }
}
