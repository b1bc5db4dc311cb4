/*
 * serializer() hands back the shared EventTrackingSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class EventTrackingCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return EventTrackingSerializer.INSTANCE;
    }
}
