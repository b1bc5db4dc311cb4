/*
 * serializer() hands back the shared ECDMPEventTrackingVoSerializer.INSTANCE rather than building
 * a new KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class ECDMPEventTrackingVoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ECDMPEventTrackingVoSerializer.INSTANCE;
    }
}
