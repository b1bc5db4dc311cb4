/*
 * Exposes one method, serializer(), which returns AttachmentSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order.review;

import kotlinx.serialization.KSerializer;

public final class BrandInfo {
    public final KSerializer serializer() {
        return AttachmentSerializer.INSTANCE;
    }
}
