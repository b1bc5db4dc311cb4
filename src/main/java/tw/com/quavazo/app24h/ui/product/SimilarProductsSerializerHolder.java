package tw.com.quavazo.app24h.ui.product;

public final class SimilarProductsSerializerHolder {
   public final A7.a_2 serializer() {
      // Hands out AdditionalPurchaseItemSerializer.INSTANCE on every call.
      return AdditionalPurchaseItemSerializer.INSTANCE;
   }
}
