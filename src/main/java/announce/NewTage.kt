package announce

import kotlinx.serialization.Serializable

/**
 * 新標籤
 */
@Serializable(with = NewTageSerializer::class)
data class NewTage(
  /**
   * 標題
   */
  val subject: String,
  /**
   * 到期時間
   */
  val exp: String,
)
