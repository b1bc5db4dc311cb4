/*
 * serializer() hands back the shared PageSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class PageCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return PageSerializer.INSTANCE;
    }
}
