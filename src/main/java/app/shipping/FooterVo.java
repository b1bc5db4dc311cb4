/*
 * Exposes a serializer accessor returning FooterVoSerializer's INSTANCE on every call.
 */
package app.shipping;

import kotlinx.serialization.KSerializer;

public final class FooterVo {
    public final KSerializer serializer() {
        return FooterVoSerializer.INSTANCE;
    }
}
