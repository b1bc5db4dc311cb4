/*
 * Supplies a KSerializer by returning the shared SpellCheckSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class SpellCheckCompanion {
    public final KSerializer serializer() {
        return SpellCheckSerializer.INSTANCE;
    }
}
