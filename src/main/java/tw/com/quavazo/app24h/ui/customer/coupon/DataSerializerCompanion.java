package tw.com.quavazo.app24h.ui.customer.coupon;

public final class DataSerializerCompanion {
    /**
     * Returns the shared ResStringVoSerializer instance, not a new one per call.
     */
    public final A7.a_2 serializer() {
        return ResStringVoSerializer.INSTANCE;
    }
}
