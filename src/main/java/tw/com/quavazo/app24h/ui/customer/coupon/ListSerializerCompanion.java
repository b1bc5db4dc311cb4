/*
 * Returns the shared FilterItemVoSerializer instance, which serializes FilterItemVo values.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

public final class ListSerializerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FilterItemVoSerializer.INSTANCE;
    }
}
