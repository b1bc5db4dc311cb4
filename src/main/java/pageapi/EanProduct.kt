/*
 * Deserializes a product record and converts it into EanProductVo, flattening the picture fields
 * and brand names.
 */
package pageapi

import app.ui.vo.EanProductVo
import kotlinx.serialization.Serializable

@Serializable
internal data class EanProduct(
  val ID: String,
  val Name: String,
  val Nick: String,
  val Pic: Pic,
  val SalesName: String,
  val Tagline: String,
  val BrandList: List<String>?,
) {
  /**
   * A null or empty BrandList becomes ""; otherwise brands are joined with spaces, so ["A","B"]
   * gives "A B".
   */
  fun toModel(): EanProductVo {
    return EanProductVo(
      ID,
      Name,
      Nick,
      SalesName,
      Tagline,
      this.Pic.B,
      this.Pic.S,
      this.Pic.W,
      BrandList?.takeIf { it.isNotEmpty() }?.joinToString(" ") ?: "")
  }
}
