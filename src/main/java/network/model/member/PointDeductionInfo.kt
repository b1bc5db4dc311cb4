/*
 * Groups three string identifiers with a nested PointInfo, all encoded through
 * PointDeductionInfoSerializer.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable(with = PointDeductionInfoSerializer::class)
data class PointDeductionInfo(
    val PlatformId: String,
    val PointInfo: PointInfo,
    val Status: String,
    val UserId: String
)
