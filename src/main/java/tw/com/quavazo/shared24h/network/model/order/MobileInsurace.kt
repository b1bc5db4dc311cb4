/*
 * Models an insurance payload of accepted items, a list URL and an optional message, each with a
 * default so any of them can be left out of the input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.StringSerializer

@Serializable
public data class MobileInsurace(
  @SerialName("AcceptSup")
  public val AcceptSup: List<String> = arrayListOf<String>(),
  @SerialName("InsureListUrl")
  public val InsureListUrl: String = "",
  @SerialName("InsureMsg")
  public val InsureMsg: String? = "",
) {
  public companion object {
    /**
     * Only slot 0 is filled, with the list serializer for AcceptSup; the serializer below reads
     * only that slot.
     */
    val fieldSerializers: Array<KSerializer<*>?> = arrayOfNulls<KSerializer<*>>(3)
    .`also` {
        `it`[0] = `ListSerializer`(`StringSerializer`)
    }
  }
}
