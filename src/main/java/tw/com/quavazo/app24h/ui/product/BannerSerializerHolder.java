/*
 * Returns the PromoDataVoSerializer.INSTANCE object as a kotlinx serialization serializer, the
 * same object on every call.
 */
package tw.com.quavazo.app24h.ui.product;

public final class BannerSerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return PromoDataVoSerializer.INSTANCE;
   }
}
