package tw.com.quavazo.app24h.ui.product;

import A7.KSerializer;

public final class MarketingTableItemVoSerializerHolder {
    /**
     * Returns the shared INSTANCE rather than building a new serializer.
     */
    public final KSerializer serializer() {
        return MarketingTableItemVoSerializer.INSTANCE;
    }
}
