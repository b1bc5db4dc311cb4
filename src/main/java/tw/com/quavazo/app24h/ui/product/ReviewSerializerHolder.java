package tw.com.quavazo.app24h.ui.product;

public final class ReviewSerializerHolder {
   public final A7.a_2 serializer() {
      // Hands out PaymentItemVoSerializer.INSTANCE on every call.
      return PaymentItemVoSerializer.INSTANCE;
   }
}
