/*
 * Exposes one method, serializer(), which returns CreditcardSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class CreditcardCompanion {
    public final KSerializer serializer() {
        return CreditcardSerializer.INSTANCE;
    }
}
