/*
 * Exposes a serializer accessor returning BannerVoSerializer's INSTANCE on every call.
 */
package app.shipping;

import kotlinx.serialization.KSerializer;

public final class BannerVo {
    public final KSerializer serializer() {
        return BannerVoSerializer.INSTANCE;
    }
}
