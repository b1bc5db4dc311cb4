/*
 * Supplies a KSerializer by returning the shared ProductDescriptionMetaDataSerializer singleton
 * instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class CorrectIconContinuation {
    public final KSerializer serializer() {
        return ProductDescriptionMetaDataSerializer.INSTANCE;
    }
}
