package tw.com.quavazo.app24h.ui.customer.subscribe;

import app.serializers.KSerializer;

public final class SubscribeSerializerHolder {
    /**
     * Always returns the single SubscribeItemVoSerializer instance and keeps no state.
     */
    public final KSerializer serializer() {
        return SubscribeItemVoSerializer.INSTANCE;
    }
}
