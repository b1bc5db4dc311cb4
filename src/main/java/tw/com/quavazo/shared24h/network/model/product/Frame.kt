/*
 * Maps a serialized frame with Type and Path keys to a FrameVo. It returns null when either value
 * is null or blank, and otherwise passes Path through SwitchApiUtil.resolveImageUrl.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.network.SwitchApiUtil

@Serializable
data class Frame(
  @SerialName("Type") val type: String?,
  @SerialName("Path") val path: String?,
) {
  suspend fun toVo(): tw.com.quavazo.shared24h.client.vo.product.FrameVo? =
    when {
      type.isNullOrBlank() -> null
      path.isNullOrBlank() -> null
      else -> tw.com.quavazo.shared24h.client.vo.product.FrameVo(
        type = type,
        path = SwitchApiUtil.resolveImageUrl(path),
      )
    }

  override fun toString(): String = "Frame(Type=$type, Path=$path)"
}
