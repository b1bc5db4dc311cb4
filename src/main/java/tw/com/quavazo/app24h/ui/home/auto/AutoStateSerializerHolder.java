/*
 * serializer() returns the single VideoShareProdVoSerializer.INSTANCE; it holds no state, so every
 * call yields that same object.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlinx.serialization.KSerializer;

public final class AutoStateSerializerHolder {
    public final KSerializer serializer() {
        return VideoShareProdVoSerializer.INSTANCE;
    }
}
