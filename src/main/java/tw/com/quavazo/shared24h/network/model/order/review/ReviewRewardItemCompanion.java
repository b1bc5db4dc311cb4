/*
 * serializer() passes on unchanged whatever ReviewRewardItem.Companion.serializer() returns as a
 * KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order.review;

import kotlinx.serialization.KSerializer;

public final class ReviewRewardItemCompanion {
    public final KSerializer serializer() {
        return ReviewRewardItem.Companion.serializer();
    }
}
