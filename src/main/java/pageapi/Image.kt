/*
 * Deserializes a titled image group and converts it into ImageModel, copying each item and
 * resolving its link.
 */
package pageapi

import app.ui.vo.ImageItemVo
import app.ui.vo.ImageModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.pageapi.Image")
data class Image(
  val title: String?,
  val list: List<ImageItem>,
) {
  /**
   * A null title becomes an empty string; item order and count stay unchanged.
   */
  fun toModel(): ImageModel {
    // Only non-null links go through resolvePageLink; a null link stays null.
    return ImageModel(
      title = title.orEmpty(),
      imgLists = list.map { imageItem ->
        ImageItemVo(
          img = imageItem.img,
          link = imageItem.link?.let { resolvePageLink(it) },
          alt = imageItem.alt,
          device = imageItem.device)
      }
    )
  }
}
