/*
 * Returns the static DiscountVoSerializer.INSTANCE as a kotlinx.serialization KSerializer.
 */
package tw.com.quavazo.app24h.ui.product;

public final class DiscountVoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return DiscountVoSerializer.INSTANCE;
    }
}
