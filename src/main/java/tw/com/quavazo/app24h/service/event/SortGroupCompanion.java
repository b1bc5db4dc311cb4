/*
 * serializer() hands back the shared SortGroupSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class SortGroupCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return SortGroupSerializer.INSTANCE;
    }
}
