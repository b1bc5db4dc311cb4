package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * This uses the plugin-generated serializer. Property order fixes the element indices 0..6.
 */
@Serializable
data class ProductCreditCardBonus(
  val id: String,
  val tag: String,
  val nick: String,
  val size: ProductCreditCardBonusSize,
  val style: String,
  val showVol: String,
  val ads: List<ProductCreditCardBonusAds>,
) {
  override fun toString(): String =
    "ProductCreditCardBonus(Id=$id, Tag=$tag, Nick=$nick, Size=$size, Style=$style, ShowVol=$showVol, Ads=$ads)"

  companion object {
    /**
     * Slot 6 holds the Ads list serializer and the other slots are null. The array length must
     * stay equal to the property count.
     */
    val fieldSerializers: Array<KSerializer<*>?> =
      arrayOf(
        null,
        null,
        null,
        null,
        null,
        null,
        ListSerializer(ProductCreditCardBonusAds.serializer()),
      )
  }
}
