/*
 * Hands out the shared FourImageVoSerializer instance as this companion's serializer.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class ActivityEventCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FourImageVoSerializer.INSTANCE;
    }
}
