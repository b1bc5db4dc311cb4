package tw.com.quavazo.app24h.ui.product;

public final class BannerSerializerHolder {
   public final A7.a_2 serializer() {
      // Hands out PromoDataVoSerializer.INSTANCE on every call.
      return PromoDataVoSerializer.INSTANCE;
   }
}
