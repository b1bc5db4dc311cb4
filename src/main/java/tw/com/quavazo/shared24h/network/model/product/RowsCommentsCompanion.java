/*
 * Supplies a KSerializer by returning the shared RowsCommentsSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class RowsCommentsCompanion {
    public final KSerializer serializer() {
        return RowsCommentsSerializer.INSTANCE;
    }
}
