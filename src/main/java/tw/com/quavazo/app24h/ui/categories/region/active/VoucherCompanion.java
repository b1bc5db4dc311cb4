/*
 * Supplies the shared HotSaleVoSerializer instance as the serializer for this companion.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class VoucherCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return HotSaleVoSerializer.INSTANCE;
    }
}
