package app.shipping;

import serialization.Serializer;

public final class FooterVo {
    /**
     * Each call returns the same shared FooterVoSerializer.INSTANCE object.
     */
    public final Serializer serializer() {
        return FooterVoSerializer.INSTANCE;
    }
}
