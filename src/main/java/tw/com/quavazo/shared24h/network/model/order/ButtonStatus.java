/*
 * Exposes serializer(), which returns BasicSettingViewModel.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class ButtonStatus {
    public final KSerializer serializer() {
        return BasicSettingViewModel.INSTANCE;
    }
}
