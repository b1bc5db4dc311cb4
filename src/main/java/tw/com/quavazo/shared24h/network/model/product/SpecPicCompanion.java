/*
 * Supplies a KSerializer by returning the shared SpecPicSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class SpecPicCompanion {
    public final KSerializer serializer() {
        return SpecPicSerializer.INSTANCE;
    }
}
