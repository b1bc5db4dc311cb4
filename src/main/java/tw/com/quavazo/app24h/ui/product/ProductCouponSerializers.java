/*
 * Returns the shared CouponVoSerializer.INSTANCE on every serializer() call.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductCouponSerializers {

    public final kotlinx.serialization.KSerializer serializer() {
        return CouponVoSerializer.INSTANCE;
    }
}
