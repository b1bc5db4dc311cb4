/*
 * Holds a row total and an optional list of rows, each kept as raw JSON values keyed by string.
 */
package network.model.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class MySubscription(
    @SerialName("TotalRows") val TotalRows: Int,
    @SerialName("Rows") val Rows: List<Map<String, JsonElement>>?
)
