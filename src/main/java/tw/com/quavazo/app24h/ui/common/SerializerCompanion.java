/*
 * Supplies TabItemVoSerializer.INSTANCE, the shared serializer object, whenever serializer() is
 * called.
 */
package tw.com.quavazo.app24h.ui.common;

public final class SerializerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TabItemVoSerializer.INSTANCE;
    }
}
