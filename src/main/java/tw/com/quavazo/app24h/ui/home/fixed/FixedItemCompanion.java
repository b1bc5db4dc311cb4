/*
 * Returns the kotlinx.serialization serializer from FestivalNodeVo's Companion object.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import kotlinx.serialization.KSerializer;

public final class FixedItemCompanion {
    public final KSerializer serializer() {
        return FestivalNodeVo.Companion.serializer();
    }
}
