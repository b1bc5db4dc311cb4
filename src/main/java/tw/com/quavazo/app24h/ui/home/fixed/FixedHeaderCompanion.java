/*
 * Returns the kotlinx.serialization serializer from DotVo's Companion.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import kotlinx.serialization.KSerializer;

public final class FixedHeaderCompanion {
    public final KSerializer serializer() {
        return DotVo.Companion.serializer();
    }
}
