/*
 * Gives out NewFeaturesVoSerializer.INSTANCE on each serializer() call and holds no state.
 */
package tw.com.quavazo.app24h.ui.product;

import kotlinx.serialization.KSerializer;

public final class StyleVoCompanion {
    public final KSerializer serializer() {
        return NewFeaturesVoSerializer.INSTANCE;
    }
}
