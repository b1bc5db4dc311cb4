package tw.com.quavazo.app24h.ui.customer.account;

public final class JsonSerializerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns AddressListVoSerializer.INSTANCE rather than building a serializer on each call.
        return AddressListVoSerializer.INSTANCE;
    }
}
