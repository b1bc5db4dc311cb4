/*
 * Supplies a KSerializer by returning the shared LinkSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class CouponProductScreens {
    public final KSerializer serializer() {
        return LinkSerializer.INSTANCE;
    }
}
