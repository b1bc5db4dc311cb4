/*
 * Supplies a KSerializer by returning the shared VolumeDataSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class VolumeDataCompanion {
    public final KSerializer serializer() {
        return VolumeDataSerializer.INSTANCE;
    }
}
