package tw.com.quavazo.app24h.ui.product;

import A7.KSerializer;

public final class ProductLocationVoSerializerHolder {
    /**
     * Returns the shared INSTANCE, so every call yields the same serializer.
     */
    public final KSerializer serializer() {
        return ProductLocationVoSerializer.INSTANCE;
    }
}
