/*
 * Describes one product spec entry: sequence, identifiers, names, a picture, a quantity, an
 * isPreOrder24h integer and a PreOrdDate string. It is serialized through
 * ProductCombineSpecDataSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = ProductCombineSpecDataSerializer::class)
public data class ProductCombineSpecData(
  public val Seq: Int,
  public val Id: String,
  public val Name: String,
  public val Spec: String,
  public val Group: String,
  public val Pic: ProductCombinePicData,
  public val Qty: Int,
  public val isPreOrder24h: Int,
  public val PreOrdDate: String,
) {
  public companion object
}
