/*
 * Supplies a KSerializer by returning the shared ExtraDataSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class CreditCardContinuation {
    public final KSerializer serializer() {
        return ExtraDataSerializer.INSTANCE;
    }
}
