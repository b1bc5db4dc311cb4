/*
 * Returns the shared ResStringVoSerializer instance, which serializes ResStringVo.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

public final class DataSerializerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ResStringVoSerializer.INSTANCE;
    }
}
