/*
 * Supplies a KSerializer by returning the shared CommentTagsInfoSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductCreditCardBonusAdsSerializerHelper {
    public final KSerializer serializer() {
        return CommentTagsInfoSerializer.INSTANCE;
    }
}
