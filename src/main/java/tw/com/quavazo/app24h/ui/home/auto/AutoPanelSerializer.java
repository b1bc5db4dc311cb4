/*
 * Returns SaleRankNodeVoSerializer.INSTANCE as a raw kotlinx.serialization KSerializer.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlinx.serialization.KSerializer;

public final class AutoPanelSerializer {
    public final KSerializer serializer() {
        return SaleRankNodeVoSerializer.INSTANCE;
    }
}
