/*
 * Exposes serializer(), which returns PaywaySerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class ComposeStateHelper {
    public final KSerializer serializer() {
        return PaywaySerializer.INSTANCE;
    }
}
