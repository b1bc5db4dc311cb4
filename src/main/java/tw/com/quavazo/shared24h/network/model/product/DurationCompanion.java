/*
 * Supplies a KSerializer by returning the shared DurationSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class DurationCompanion {
    public final KSerializer serializer() {
        return DurationSerializer.INSTANCE;
    }
}
