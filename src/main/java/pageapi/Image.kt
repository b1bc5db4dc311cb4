package pageapi

import app.ui.vo.ImageItemVo
import app.ui.vo.ImageModel
import com.google.android.gms.internal.mlkit_vision_barcode.f0_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.pageapi.Image")
internal data class Image(
  val title: String?,
  val list: List<ImageItem>,
) {
  /**
   * A null title becomes an empty string, and items keep their order.
   */
  fun toModel(): ImageModel {
    // Only non-null links go through f0_2.a; a null link stays null.
    return ImageModel(
      title = title.orEmpty(),
      imgLists = list.map { imageItem ->
        ImageItemVo(
          imgUrl = imageItem.img,
          linkUrl = imageItem.link?.let { f0_2.a(it) },
          alt = imageItem.alt,
          device = imageItem.device)
      }
    )
  }
}
