/*
 * Exposes one method, serializer(), which returns ViewToolStateHolder.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class ViewToolStateHolderCompanion {
    public final KSerializer serializer() {
        return ViewToolStateHolder.INSTANCE;
    }
}
