/*
 * Exposes the coupon session node's serializer singleton through a companion-style accessor for
 * kotlinx serialization.
 */
package marketing2;

import kotlinx.serialization.KSerializer;

public final class AddMarketingCouponSessionNodeCompanion {
    public final KSerializer serializer() {
        return AddMarketingCouponSessionNodeSerializer.INSTANCE;
    }
}
