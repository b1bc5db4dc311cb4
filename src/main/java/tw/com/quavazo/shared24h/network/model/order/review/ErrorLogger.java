/*
 * Exposes serializer(), which returns LikeSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order.review;

import kotlinx.serialization.KSerializer;

public final class ErrorLogger {
    public final KSerializer serializer() {
        return LikeSerializer.INSTANCE;
    }
}
