/*
 * Returns the AdditionalPurchaseItemSerializer.INSTANCE object as a kotlinx serialization
 * serializer, the same object on every call.
 */
package tw.com.quavazo.app24h.ui.product;

public final class SimilarProductsSerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return AdditionalPurchaseItemSerializer.INSTANCE;
   }
}
