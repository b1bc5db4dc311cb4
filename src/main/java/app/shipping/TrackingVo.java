package app.shipping;

import serialization.Serializer;

public final class TrackingVo {
    /**
     * Returns the shared TrackingVoSerializer.INSTANCE, not a new serializer per call.
     */
    public final Serializer serializer() {
        return TrackingVoSerializer.INSTANCE;
    }
}
