package tw.com.quavazo.app24h.ui.customer.coupon;

public final class ListSerializerCompanion {
    /**
     * Returns the shared FilterItemVoSerializer instance, not a new one per call.
     */
    public final A7.a_2 serializer() {
        return FilterItemVoSerializer.INSTANCE;
    }
}
