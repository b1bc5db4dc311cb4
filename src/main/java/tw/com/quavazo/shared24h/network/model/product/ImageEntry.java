/*
 * Supplies a KSerializer by returning the shared RangeSerializer singleton.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ImageEntry {
    public final KSerializer serializer() {
        return RangeSerializer.INSTANCE;
    }
}
