/*
 * Exposes one method, serializer(), which returns DiscountAmountInfoSerializer.INSTANCE as a
 * KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class DiscountAmountInfoCompanion {
    public final KSerializer serializer() {
        return DiscountAmountInfoSerializer.INSTANCE;
    }
}
