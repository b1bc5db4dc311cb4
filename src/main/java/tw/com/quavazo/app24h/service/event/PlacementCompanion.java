/*
 * serializer() hands back the shared PlacementSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class PlacementCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return PlacementSerializer.INSTANCE;
    }
}
