package tw.com.quavazo.app24h.ui.customer.coupon;

public final class ResVoCompanion {
    /**
     * Returns the shared ResVoSerializer instance, not a new one per call.
     */
    public final A7.a_2 serializer() {
        return ResVoSerializer.INSTANCE;
    }
}
