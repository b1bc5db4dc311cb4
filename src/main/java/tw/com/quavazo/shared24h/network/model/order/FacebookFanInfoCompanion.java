/*
 * Exposes one method, serializer(), which returns FacebookFanInfoSerializer.INSTANCE as a
 * KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class FacebookFanInfoCompanion {
    public final KSerializer serializer() {
        return FacebookFanInfoSerializer.INSTANCE;
    }
}
