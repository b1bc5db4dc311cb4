/*
 * Returns FeeVoSerializer.INSTANCE as the KSerializer; serializer() keeps no state of its own.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

public final class ProductPickupCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FeeVoSerializer.INSTANCE;
    }
}
