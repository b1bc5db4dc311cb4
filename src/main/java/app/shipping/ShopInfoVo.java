/*
 * Exposes a serializer accessor returning ShopInfoVoSerializer's INSTANCE on every call.
 */
package app.shipping;

import kotlinx.serialization.KSerializer;

public final class ShopInfoVo {
    public final KSerializer serializer() {
        return ShopInfoVoSerializer.INSTANCE;
    }
}
