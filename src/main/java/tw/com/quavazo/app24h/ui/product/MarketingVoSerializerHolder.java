package tw.com.quavazo.app24h.ui.product;

import A7.KSerializer;

public final class MarketingVoSerializerHolder {
    public final KSerializer serializer() {
        // Returns the shared INSTANCE rather than building a new serializer.
        return MarketingVoSerializer.INSTANCE;
    }
}
