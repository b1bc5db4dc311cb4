/*
 * Exposes one method, serializer(), which returns BrightnessState.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class CouponSearchLoadLambda {
    public final KSerializer serializer() {
        return BrightnessState.INSTANCE;
    }
}
