/*
 * Holds a notice with a required, non-null title, text and url list. MobileBindNoticeSerializer
 * reads the url list serializer from slot 2 of childSerializers.
 */
package announce

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = MobileBindNoticeSerializer::class)
data class MobileBindNotice(
  val title: String,
  val text: String,
  val url: List<String>,
) {
  companion object {
    @JvmField
    val childSerializers: Array<KSerializer<*>?> = arrayOf(null, null, ListSerializer(String.serializer()))
  }
}
