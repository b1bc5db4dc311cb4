/*
 * Serializable image entry where only img is required, while link, alt and device may be null.
 */
package pageapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.pageapi.ImageItem")
data class ImageItem(
  val img: String,
  val link: String?,
  val alt: String?,
  val device: String?,
)
