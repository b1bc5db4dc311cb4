/*
 * Exposes a serializer accessor returning TrackingVoSerializer's INSTANCE on every call.
 */
package app.shipping;

import kotlinx.serialization.KSerializer;

public final class TrackingVo {
    public final KSerializer serializer() {
        return TrackingVoSerializer.INSTANCE;
    }
}
