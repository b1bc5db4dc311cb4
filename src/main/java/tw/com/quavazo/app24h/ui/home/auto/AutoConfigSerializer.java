/*
 * Returns the serializer from SpecialSaleVo's companion, typed as a raw KSerializer.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlinx.serialization.KSerializer;

public final class AutoConfigSerializer {
    public final KSerializer serializer() {
        return SpecialSaleVo.Companion.serializer();
    }
}
