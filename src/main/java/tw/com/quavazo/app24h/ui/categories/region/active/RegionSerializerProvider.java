/*
 * Exposes serializer(), which returns CouponVoSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionSerializerProvider {
    public final kotlinx.serialization.KSerializer serializer() {
        return CouponVoSerializer.INSTANCE;
    }
}
