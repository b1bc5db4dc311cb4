/*
 * Supplies a KSerializer by returning the shared SoldoutProductSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class FetchPaymentBankInfoContinuation {
    public final KSerializer serializer() {
        return SoldoutProductSerializer.INSTANCE;
    }
}
