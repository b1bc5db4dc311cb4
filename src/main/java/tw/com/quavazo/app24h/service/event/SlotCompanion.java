/*
 * serializer() hands back the shared SlotSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

import kotlinx.serialization.KSerializer;

public final class SlotCompanion {
    public final KSerializer serializer() {
        return SlotSerializer.INSTANCE;
    }
}
