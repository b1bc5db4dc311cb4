/*
 * Exposes a serializer accessor returning CouponVoSerializer's INSTANCE on every call.
 */
package app.shipping;

import kotlinx.serialization.KSerializer;

public final class CouponVo {
    public final KSerializer serializer() {
        return CouponVoSerializer.INSTANCE;
    }
}
