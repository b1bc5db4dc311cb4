/*
 * Returns the kotlinx.serialization serializer BoxingDayItemVoSerializer.INSTANCE, typed as a raw
 * KSerializer.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlinx.serialization.KSerializer;

public final class AutoBannerSerializer {
    public final KSerializer serializer() {
        return BoxingDayItemVoSerializer.INSTANCE;
    }
}
