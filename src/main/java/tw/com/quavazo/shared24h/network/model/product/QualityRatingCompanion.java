/*
 * Supplies a KSerializer by returning the shared QualityRatingSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class QualityRatingCompanion {
    public final KSerializer serializer() {
        return QualityRatingSerializer.INSTANCE;
    }
}
