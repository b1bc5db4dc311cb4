/*
 * Holds a nested ReadyToInvalid value and two Int totals, through PointSerializer.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable(with = PointSerializer::class)
data class Point(
    val ReadyToInvalid: ReadyToInvalid,
    val totalAvailable: Int,
    val totalWait: Int
)
