/*
 * Supplies a KSerializer by returning the shared ProductMarcoMatchInfoDataSerializer singleton
 * instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ToggleFlagAction {
    public final KSerializer serializer() {
        return ProductMarcoMatchInfoDataSerializer.INSTANCE;
    }
}
