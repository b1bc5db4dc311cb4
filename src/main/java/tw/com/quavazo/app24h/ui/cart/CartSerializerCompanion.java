/*
 * Returns the shared FbclidVoSerializer.INSTANCE as this cart type's Serializer on each call.
 */
package tw.com.quavazo.app24h.ui.cart;

import serial.Serializer;

public final class CartSerializerCompanion {
    public final Serializer serializer() {
        return FbclidVoSerializer.INSTANCE;
    }
}
