/*
 * Serializable payload pairing an EAN string with its list of EanProduct records.
 */
package pageapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.pageapi.EanProductsData")
internal data class EanProductsData(
  val EAN: String,
  val List: List<EanProduct>,
)
