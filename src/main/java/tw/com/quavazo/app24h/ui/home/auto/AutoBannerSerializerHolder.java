/*
 * serializer() returns the single VideoShareVoSerializer.INSTANCE; it holds no state, so every
 * call yields that same object.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlinx.serialization.KSerializer;

public final class AutoBannerSerializerHolder {
    public final KSerializer serializer() {
        return VideoShareVoSerializer.INSTANCE;
    }
}
