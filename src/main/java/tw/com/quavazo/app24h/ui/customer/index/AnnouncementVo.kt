/*
 * Holds an announcement's pNo, title, descHtml and url strings, and its companion object hands all
 * serialization work to AnnouncementVoSerializer.
 */
package tw.com.quavazo.app24h.ui.customer.index

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AnnouncementVo.Companion::class)
data class AnnouncementVo(
  val pNo: String,
  val title: String,
  val descHtml: String,
  val url: String,
) {
  companion object : KSerializer<AnnouncementVo> by AnnouncementVoSerializer
}
