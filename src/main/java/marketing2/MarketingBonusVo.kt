/*
 * Pairs a bonus info string with its MarketingBonusNodeVo.
 */
package marketing2

data class MarketingBonusVo(
    val info : String,
    val node : MarketingBonusNodeVo,
)
