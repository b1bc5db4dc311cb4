/*
 * Returns the serializer from SpecialSaleProductVo's companion, typed as a raw KSerializer.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlinx.serialization.KSerializer;

public final class AutoMenuSerializer {
    public final KSerializer serializer() {
        return SpecialSaleProductVo.Companion.serializer();
    }
}
