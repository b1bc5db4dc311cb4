/*
 * Bundles a user's point info on a platform with a status string.
 */
package app.vo


data class PointDeductionInfoVo(
    val platformId: String,
    val pointInfo: PointInfoVo,
    val status: String,
    val userId: String
)
