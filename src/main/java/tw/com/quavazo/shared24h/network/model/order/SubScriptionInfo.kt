/*
 * Serializable subscription summary whose four fields are all nullable and have no defaults.
 */
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.Serializable

@Serializable
data class SubScriptionInfo(
    val Total: Int?,
    val Amt: Int?,
    val Cnt: Int?,
    val Text: String?
)
