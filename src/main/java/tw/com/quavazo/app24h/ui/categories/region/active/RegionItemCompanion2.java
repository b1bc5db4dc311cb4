/*
 * Gives back the shared RegionVoSerializer instance when a serializer is requested.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionItemCompanion2 {
    public final kotlinx.serialization.KSerializer serializer() {
        return RegionVoSerializer.INSTANCE;
    }
}
