package tw.com.quavazo.app24h.ui.customer.account;

public final class BrandSerializerCompanion {
    public final A7.a_2 serializer() {
        // Returns MemoBookVoSerializer.INSTANCE rather than building a serializer on each call.
        return MemoBookVoSerializer.INSTANCE;
    }
}
