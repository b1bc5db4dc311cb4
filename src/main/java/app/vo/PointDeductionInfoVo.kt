package app.vo

import app.vo.PointInfoVo as PointInfo

/**
 * status is a free-form String, with no enum restricting its values here.
 */
data class PointDeductionInfoVo(
    val platformId: String,
    val pointInfo: PointInfo,
    val status: String,
    val userId: String
)
