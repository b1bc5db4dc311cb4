/*
 * Exposes one method, serializer(), which returns MobileInsuranceSerializer.INSTANCE as a
 * KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class MobileInsuranceCompanion {
    public final KSerializer serializer() {
        return MobileInsuranceSerializer.INSTANCE;
    }
}
