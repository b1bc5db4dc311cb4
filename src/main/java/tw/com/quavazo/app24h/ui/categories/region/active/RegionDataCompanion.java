/*
 * Returns the shared OneToTwoVoSerializer instance as this type's KSerializer.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionDataCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return OneToTwoVoSerializer.INSTANCE;
    }
}
