/*
 * Exposes one method, serializer(), which returns CommentRequestSerializer.INSTANCE as a
 * KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order.review;

import kotlinx.serialization.KSerializer;

public final class CartSubItemSerializer {
    public final KSerializer serializer() {
        return CommentRequestSerializer.INSTANCE;
    }
}
