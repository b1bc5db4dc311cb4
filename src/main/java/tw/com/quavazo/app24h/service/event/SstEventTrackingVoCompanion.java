package tw.com.quavazo.app24h.service.event;

import kotlinx.serialization.KSerializer;

public final class SstEventTrackingVoCompanion {
    /**
     * Returns the static SSTEventTrackingVoSerializer.INSTANCE; no serializer is built per call.
     */
    public final KSerializer serializer() {
        return SSTEventTrackingVoSerializer.INSTANCE;
    }
}
