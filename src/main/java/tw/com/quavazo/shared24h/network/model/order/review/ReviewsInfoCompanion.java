/*
 * Exposes one method, serializer(), which returns ReviewsInfoSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order.review;

import kotlinx.serialization.KSerializer;

public final class ReviewsInfoCompanion {
    public final KSerializer serializer() {
        return ReviewsInfoSerializer.INSTANCE;
    }
}
