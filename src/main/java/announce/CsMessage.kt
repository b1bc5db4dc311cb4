package announce

import app.message.model.AnnounceVo
import app.message.model.CsMessageVo
import app.message.model.MobileBindNoticeVo
import app.message.model.NewTagVo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * CS 訊息
 */
@Serializable(with = CsMessageSerializer::class)
data class CsMessage(
  val Announce: Announce? = null,
  val NewTag: List<NewTage>?,
  val MobileBindNotice: MobileBindNotice?,
) {
  /**
   * A null NewTag or MobileBindNotice stays null in the result rather than becoming empty.
   */
  fun toDomain(): CsMessageVo {
    return CsMessageVo(
      announce = this.Announce
        ?.takeIf {
          !it.title.isNullOrBlank() ||
            !it.text.isNullOrBlank() ||
            it.url?.isNotEmpty() == true
        }
        ?.let {
          AnnounceVo(
            title = it.title,
            text = it.text,
            cookie = it.cookie,
            exp = it.exp,
            url = it.url,
          )
        },
      newTag = this.NewTag?.map { NewTagVo(subject = it.subject, exp = it.exp) },
      mobileBindNotice = this.MobileBindNotice?.let {
        MobileBindNoticeVo(title = it.title, url = it.url, text = it.text)
      },
    )
  }

  /**
   * Index 1 holds the NewTag list serializer; indices 0 and 2 are null because CsMessageSerializer
   * uses AnnounceSerializer and MobileBindNoticeSerializer directly.
   */
  companion object {
    @JvmField
    val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(NewTageSerializer), null)
  }
}
