/*
 * Returns the shared BestsellerProductVoSerializer instance whenever this companion's serializer
 * is requested.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionSelectionCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return BestsellerProductVoSerializer.INSTANCE;
    }
}
