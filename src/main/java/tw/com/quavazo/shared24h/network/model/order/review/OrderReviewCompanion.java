/*
 * serializer() passes on unchanged whatever OrderReview.Companion.serializer() returns.
 */
package tw.com.quavazo.shared24h.network.model.order.review;

import kotlinx.serialization.KSerializer;

public final class OrderReviewCompanion {
    public final KSerializer serializer() {
        return OrderReview.Companion.serializer();
    }
}
