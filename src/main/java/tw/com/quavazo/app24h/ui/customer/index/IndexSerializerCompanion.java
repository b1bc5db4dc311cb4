/*
 * Returns the single AnnouncementVoSerializer instance on every serializer() call.
 */
package tw.com.quavazo.app24h.ui.customer.index;

public final class IndexSerializerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AnnouncementVoSerializer.INSTANCE;
    }
}
