/*
 * serializer() hands back BannerVoSerializer.INSTANCE on every call.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlinx.serialization.KSerializer;

public final class FrameVoCompanion {

    public final KSerializer serializer() {
        return BannerVoSerializer.INSTANCE;
    }
}
