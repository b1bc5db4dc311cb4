/*
 * serializer() passes on unchanged whatever ReviewTagsInfo.Companion.serializer() returns as a
 * KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order.review;

import kotlinx.serialization.KSerializer;

public final class ReviewTagsInfoCompanion {
    public final KSerializer serializer() {
        return ReviewTagsInfo.Companion.serializer();
    }
}
