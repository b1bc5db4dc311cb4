/*
 * Describes one gift item: sequence, identifiers, names, a nested picture object, a quantity and a
 * nested volume object. It is serialized through ProductGiftItemSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = ProductGiftItemSerializer::class)
public data class ProductGiftItem(
  public val Seq: Int,
  public val Id: String,
  public val Name: String,
  public val Spec: String,
  public val Group: String,
  public val Pic: ProductGiftItemPicData,
  public val Qty: Int,
  public val Volume: ProductGiftItemVolumeData,
) {
  public companion object
}
