/*
 * Exposes one method, serializer(), which returns FunNowInfoSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class FunNowInfoCompanion {
    public final KSerializer serializer() {
        return FunNowInfoSerializer.INSTANCE;
    }
}
