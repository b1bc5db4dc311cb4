package tw.com.quavazo.app24h.ui.product;

public final class ConfigSerializerHolder {
   /**
    * Hands out CouponItemVoSerializer.INSTANCE on every call.
    */
   public final A7.a_2 serializer() {
      return CouponItemVoSerializer.INSTANCE;
   }
}
