/*
 * serializer() returns the single CreditCardVoSerializer.INSTANCE; it holds no state, so every
 * call yields that same object.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlinx.serialization.KSerializer;

public final class AutoTabSerializerHolder {
    public final KSerializer serializer() {
        return CreditCardVoSerializer.INSTANCE;
    }
}
