/*
 * Returns ThemeWindowStyle2VoSerializer.INSTANCE as a raw kotlinx.serialization KSerializer.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlinx.serialization.KSerializer;

public final class AutoTabSerializer {
    public final KSerializer serializer() {
        return ThemeWindowStyle2VoSerializer.INSTANCE;
    }
}
