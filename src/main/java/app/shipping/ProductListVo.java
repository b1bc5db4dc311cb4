package app.shipping;

import serialization.Serializer;

public final class ProductListVo {
    /**
     * Each call returns the same shared ProductListVoSerializer.INSTANCE object.
     */
    public final Serializer serializer() {
        return ProductListVoSerializer.INSTANCE;
    }
}
