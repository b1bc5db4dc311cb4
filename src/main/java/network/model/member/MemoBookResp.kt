/*
 * Holds a row total and an optional list of MemoBook rows.
 */
package network.model.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MemoBookResp(
    @SerialName("TotalRows") val TotalRows: Int,
    @SerialName("Rows") val Rows: List<MemoBook>?
)
