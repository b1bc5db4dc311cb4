/*
 * Exposes a serializer accessor returning ProductListVoSerializer's INSTANCE on every call.
 */
package app.shipping;

import kotlinx.serialization.KSerializer;

public final class ProductListVo {
    public final KSerializer serializer() {
        return ProductListVoSerializer.INSTANCE;
    }
}
