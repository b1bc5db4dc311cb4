/*
 * Holds a product's credit card bonus as decoded by the serialization plugin; every property is
 * non-null and has no default, so each key must appear in input.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class ProductCreditCardBonus(
  @SerialName("Id") val id: String,
  @SerialName("Tag") val tag: String,
  @SerialName("Nick") val nick: String,
  @SerialName("Size") val size: ProductCreditCardBonusSize,
  @SerialName("Style") val style: String,
  @SerialName("ShowVol") val showVol: String,
  @SerialName("Ads") val ads: List<ProductCreditCardBonusAds>,
) {
  override fun toString(): String =
    "ProductCreditCardBonus(Id=$id, Tag=$tag, Nick=$nick, Size=$size, Style=$style, ShowVol=$showVol, Ads=$ads)"

  companion object {
    /**
     * Slots follow property order; only slot 6, for Ads, holds a serializer, a list of
     * ProductCreditCardBonusAds.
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
