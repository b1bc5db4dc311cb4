package tw.com.quavazo.shared24h.network.api;

public final class ApiModelSerializerProvider {
    public final A7.a_2 serializer() {
        // Returns AlterInfoRequestSerializer.INSTANCE, whatever the class name suggests.
        return AlterInfoRequestSerializer.INSTANCE;
    }
}
