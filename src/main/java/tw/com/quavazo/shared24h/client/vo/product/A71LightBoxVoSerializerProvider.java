/*
 * Returns the kotlinx serializer that A71LightBoxVo's companion object supplies.
 */
package tw.com.quavazo.shared24h.client.vo.product;

public final class A71LightBoxVoSerializerProvider {
    public final kotlinx.serialization.KSerializer serializer() {
        return A71LightBoxVo.Companion.serializer();
    }
}
