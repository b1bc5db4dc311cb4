/*
 * Supplies a KSerializer by delegating to CommentRows's companion serializer() method.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class AddressFormState {
    public final KSerializer serializer() {
        return CommentRows.Companion.serializer();
    }
}
