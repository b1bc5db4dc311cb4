/*
 * Supplies a KSerializer by returning the shared RowsAttachmentsSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class RowsAttachmentsCompanion {
    public final KSerializer serializer() {
        return RowsAttachmentsSerializer.INSTANCE;
    }
}
