/*
 * Returns the shared ProductSearchVoSerializer instance as a kotlinx.serialization KSerializer.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion2 {
    public final KSerializer serializer() {
        return ProductSearchVoSerializer.INSTANCE;
    }
}
