package tw.com.quavazo.app24h.ui.product;

import A7.KSerializer;

public final class CartReturnVoSerializerHolder {
    public final KSerializer serializer() {
        // Returns the shared INSTANCE, so every call yields the same serializer.
        return CartReturnVoSerializer.INSTANCE;
    }
}
