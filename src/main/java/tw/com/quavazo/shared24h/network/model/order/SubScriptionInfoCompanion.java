/*
 * serializer() passes on unchanged whatever SubScriptionInfo.Companion.serializer() returns.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class SubScriptionInfoCompanion {
    public final KSerializer serializer() {
        return SubScriptionInfo.Companion.serializer();
    }
}
