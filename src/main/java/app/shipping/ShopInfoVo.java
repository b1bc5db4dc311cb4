package app.shipping;

import serialization.Serializer;

public final class ShopInfoVo {
    /**
     * Returns the shared ShopInfoVoSerializer.INSTANCE, not a new serializer per call.
     */
    public final Serializer serializer() {
        return ShopInfoVoSerializer.INSTANCE;
    }
}
