/*
 * Exposes one method, serializer(), which returns CommentSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order.review;

import kotlinx.serialization.KSerializer;

public final class BrightnessState {
    public final KSerializer serializer() {
        return CommentSerializer.INSTANCE;
    }
}
