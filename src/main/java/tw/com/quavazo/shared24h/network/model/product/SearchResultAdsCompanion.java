/*
 * Supplies a KSerializer by returning the shared SearchResultAdsSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class SearchResultAdsCompanion {
    public final KSerializer serializer() {
        return SearchResultAdsSerializer.INSTANCE;
    }
}
