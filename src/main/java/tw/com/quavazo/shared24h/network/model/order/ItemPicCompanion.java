/*
 * Exposes serializer(), which returns ItemPicSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class ItemPicCompanion {
    public final KSerializer serializer() {
        return ItemPicSerializer.INSTANCE;
    }
}
