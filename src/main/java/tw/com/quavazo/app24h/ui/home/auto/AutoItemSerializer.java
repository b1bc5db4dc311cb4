/*
 * Returns the serializer from ThemeWindowVo's companion, typed as a raw KSerializer.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlinx.serialization.KSerializer;

public final class AutoItemSerializer {
    public final KSerializer serializer() {
        return ThemeWindowVo.Companion.serializer();
    }
}
