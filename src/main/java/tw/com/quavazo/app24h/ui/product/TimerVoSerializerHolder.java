package tw.com.quavazo.app24h.ui.product;

import A7.KSerializer;

public final class TimerVoSerializerHolder {
    /**
     * Returns the shared INSTANCE, so every call yields the same serializer.
     */
    public final KSerializer serializer() {
        return TimerVoSerializer.INSTANCE;
    }
}
