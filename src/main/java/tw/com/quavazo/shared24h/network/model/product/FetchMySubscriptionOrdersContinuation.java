/*
 * Supplies a KSerializer by returning the shared ProductGiftItemPicDataSerializer singleton
 * instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class FetchMySubscriptionOrdersContinuation {
    public final KSerializer serializer() {
        return ProductGiftItemPicDataSerializer.INSTANCE;
    }
}
