package app.shipping;

import serialization.Serializer;

public final class CouponVo {
    /**
     * Returns the shared CouponVoSerializer.INSTANCE, not a new serializer per call.
     */
    public final Serializer serializer() {
        return CouponVoSerializer.INSTANCE;
    }
}
