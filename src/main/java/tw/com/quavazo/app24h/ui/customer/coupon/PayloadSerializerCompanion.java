package tw.com.quavazo.app24h.ui.customer.coupon;

public final class PayloadSerializerCompanion {
    /**
     * Returns the shared CouponVoSerializer instance, not a new one per call.
     */
    public final A7.a_2 serializer() {
        return CouponVoSerializer.INSTANCE;
    }
}
