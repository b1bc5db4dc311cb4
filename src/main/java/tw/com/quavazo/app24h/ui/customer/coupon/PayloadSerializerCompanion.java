/*
 * Returns the shared CouponVoSerializer instance, which serializes CouponVo.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

public final class PayloadSerializerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CouponVoSerializer.INSTANCE;
    }
}
