/*
 * Returns the AlterInfoRequestSerializer singleton as a kotlinx serializer.
 */
package tw.com.quavazo.shared24h.network.api;

public final class ApiModelSerializerProvider {
    public final kotlinx.serialization.KSerializer serializer() {
        return AlterInfoRequestSerializer.INSTANCE;
    }
}
