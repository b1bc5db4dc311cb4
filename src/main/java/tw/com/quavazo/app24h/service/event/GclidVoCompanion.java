/*
 * serializer() hands back the shared GclidVoSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

import kotlinx.serialization.KSerializer;

public final class GclidVoCompanion {
    public final KSerializer serializer() {
        return GclidVoSerializer.INSTANCE;
    }
}
