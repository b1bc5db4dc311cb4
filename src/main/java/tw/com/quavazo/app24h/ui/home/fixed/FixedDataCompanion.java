/*
 * Returns the kotlinx.serialization serializer from RmnBannerVo's Companion.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import kotlinx.serialization.KSerializer;

public final class FixedDataCompanion {
    public final KSerializer serializer() {
        return RmnBannerVo.Companion.serializer();
    }
}
