/*
 * serializer() passes on unchanged whatever ItemReview.Companion.serializer() returns.
 */
package tw.com.quavazo.shared24h.network.model.order.review;

import kotlinx.serialization.KSerializer;

public final class ItemReviewCompanion {
    public final KSerializer serializer() {
        return ItemReview.Companion.serializer();
    }
}
