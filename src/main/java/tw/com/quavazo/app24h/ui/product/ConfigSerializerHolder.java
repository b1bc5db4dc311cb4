/*
 * Returns the CouponItemVoSerializer.INSTANCE object as a kotlinx serialization serializer, the
 * same object on every call.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ConfigSerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return CouponItemVoSerializer.INSTANCE;
   }
}
