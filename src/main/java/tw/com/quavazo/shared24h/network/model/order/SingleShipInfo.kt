/*
 * Models shipping-state rows with two text fields and an optional zone value that defaults to an
 * empty string.
 */
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
public data class SingleShipInfo(
  @SerialName("Rows")
  public val Rows: List<ShipState>,
  @SerialName("Text1")
  public val Text1: String,
  @SerialName("Text2")
  public val Text2: String,
  @SerialName("OSZONEID")
  public val OSZONEID: String? = "",
) {
  public companion object {
    /**
     * There are four slots and only slot 0 is filled, with the list serializer for the ShipState
     * rows.
     */
    val fieldSerializers: Array<KSerializer<*>?> = arrayOfNulls<KSerializer<*>>(4)
    .`also` {
        `it`[0] = `ListSerializer`(`ShipStateSerializer`)
    }
  }
}
