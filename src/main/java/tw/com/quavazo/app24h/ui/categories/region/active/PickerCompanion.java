/*
 * Returns the shared ProductListVoSerializer instance as this type's KSerializer.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class PickerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProductListVoSerializer.INSTANCE;
    }
}
