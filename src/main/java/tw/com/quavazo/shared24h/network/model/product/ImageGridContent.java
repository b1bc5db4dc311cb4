/*
 * Supplies a KSerializer by returning the shared ImageGridContentSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ImageGridContent {
    public final KSerializer serializer() {
        return ImageGridContentSerializer.INSTANCE;
    }
}
