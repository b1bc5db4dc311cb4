/*
 * Supplies a KSerializer by returning the shared CommentPressLikeRequestSerializer singleton
 * instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class CartSubItemSerializer {
    public final KSerializer serializer() {
        return CommentPressLikeRequestSerializer.INSTANCE;
    }
}
