/*
 * Supplies a KSerializer by returning the shared CommentHintSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class BrightnessState {
    public final KSerializer serializer() {
        return CommentHintSerializer.INSTANCE;
    }
}
