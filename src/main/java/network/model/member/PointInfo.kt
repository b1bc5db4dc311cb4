/*
 * Serializable record of two coin strings and an integer Point; decimalDigits defaults to null.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable
data class PointInfo(
    val Coin: String,
    val PlatformCoin: String,
    val Point: Int,
    val decimalDigits: String? = null
)
