package app.shipping;

import serialization.Serializer;

public final class BannerVo {
    /**
     * Each call returns the same shared BannerVoSerializer.INSTANCE object.
     */
    public final Serializer serializer() {
        return BannerVoSerializer.INSTANCE;
    }
}
