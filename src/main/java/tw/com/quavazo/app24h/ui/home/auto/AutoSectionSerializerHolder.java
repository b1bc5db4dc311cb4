/*
 * serializer() delegates to CreditCardNodeVo.Companion.serializer() and holds no state of its own.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlinx.serialization.KSerializer;

public final class AutoSectionSerializerHolder {
    public final KSerializer serializer() {
        return CreditCardNodeVo.Companion.serializer();
    }
}
