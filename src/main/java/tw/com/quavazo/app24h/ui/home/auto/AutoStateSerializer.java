/*
 * Returns the serializer from SaleRankVo's companion as a raw KSerializer.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlinx.serialization.KSerializer;

public final class AutoStateSerializer {
    public final KSerializer serializer() {
        return SaleRankVo.Companion.serializer();
    }
}
