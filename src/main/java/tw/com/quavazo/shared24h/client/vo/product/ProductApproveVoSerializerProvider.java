/*
 * Returns the kotlinx serializer that ProductApproveVo's companion object supplies.
 */
package tw.com.quavazo.shared24h.client.vo.product;

public final class ProductApproveVoSerializerProvider {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProductApproveVo.Companion.serializer();
    }
}
