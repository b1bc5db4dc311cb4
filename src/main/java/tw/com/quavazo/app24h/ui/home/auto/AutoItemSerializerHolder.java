/*
 * serializer() delegates to BoxingDayVo.Companion.serializer() and holds no state of its own.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlinx.serialization.KSerializer;

public final class AutoItemSerializerHolder {
    public final KSerializer serializer() {
        return BoxingDayVo.Companion.serializer();
    }
}
