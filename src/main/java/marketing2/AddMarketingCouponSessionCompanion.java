/*
 * Exposes the coupon session's serializer singleton through a companion-style accessor for kotlinx
 * serialization.
 */
package marketing2;

import kotlinx.serialization.KSerializer;

public final class AddMarketingCouponSessionCompanion {
    public final KSerializer serializer() {
        return AddMarketingCouponSessionSerializer.INSTANCE;
    }
}
