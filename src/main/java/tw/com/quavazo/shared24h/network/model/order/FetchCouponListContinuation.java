/*
 * Exposes one method, serializer(), which returns OrderDetailItemSerializer.INSTANCE as a
 * KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class FetchCouponListContinuation {
    public final KSerializer serializer() {
        return OrderDetailItemSerializer.INSTANCE;
    }
}
