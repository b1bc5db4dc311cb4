/*
 * Returns the shared OneToTwoProductVoSerializer instance as this type's KSerializer.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class ActiveRegionCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return OneToTwoProductVoSerializer.INSTANCE;
    }
}
