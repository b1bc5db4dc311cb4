/*
 * Exposes one method, serializer(), which returns ReviewRewardInfoSerializer.INSTANCE as a
 * KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order.review;

import kotlinx.serialization.KSerializer;

public final class OrderTag {
    public final KSerializer serializer() {
        return ReviewRewardInfoSerializer.INSTANCE;
    }
}
