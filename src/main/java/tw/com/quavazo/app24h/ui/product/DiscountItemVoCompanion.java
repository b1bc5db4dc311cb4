/*
 * Returns the static DiscountItemVoSerializer.INSTANCE as a kotlinx.serialization KSerializer.
 */
package tw.com.quavazo.app24h.ui.product;

public final class DiscountItemVoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return DiscountItemVoSerializer.INSTANCE;
    }
}
