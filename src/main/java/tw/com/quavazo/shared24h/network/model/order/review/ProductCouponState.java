/*
 * serializer() passes on unchanged whatever ReviewRewardInfoData.Companion.serializer() returns as
 * a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order.review;

import kotlinx.serialization.KSerializer;

public final class ProductCouponState {
    public final KSerializer serializer() {
        return ReviewRewardInfoData.Companion.serializer();
    }
}
