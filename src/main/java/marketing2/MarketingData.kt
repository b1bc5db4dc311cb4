package marketing2

/**
 * sortList is required and mutable, and the other sections are nullable with no defaults.
 */
data class MarketingData(
    val pcoin :  List<MarketingPcoinVo>?,
    val raiseBonus: MarketingRaiseBonus?,
    val order: List<MarketingBonusVo>?,
    val bonus : List<MarketingBonusVo>?,
    val gift : List<MarketingGiftVo>?,
    val sortList : ArrayList<Any>,
)
