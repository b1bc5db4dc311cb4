/*
 * Supplies a KSerializer by returning the shared FrameSerializer singleton.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class FrameCompanion {
    public final KSerializer serializer() {
        return FrameSerializer.INSTANCE;
    }
}
