/*
 * Returns the static SpecialSaleDataVoSerializer.INSTANCE as a kotlinx.serialization KSerializer.
 */
package tw.com.quavazo.app24h.ui.product;

public final class SpecialSaleDataVoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return SpecialSaleDataVoSerializer.INSTANCE;
    }
}
