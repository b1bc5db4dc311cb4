/*
 * Collects every marketing section, importing MarketingGift and MarketingPcoin under Vo aliases.
 */
package marketing2

import marketing2.MarketingGift as MarketingGiftVo
import marketing2.MarketingPcoin as MarketingPcoinVo

/**
 * Every section is nullable except sortList, which must always be passed.
 */
data class MarketingData(
    val pcoin :  List<MarketingPcoinVo>?,
    val raiseBonus: MarketingRaiseBonus?,
    val order: List<MarketingBonusVo>?,
    val bonus : List<MarketingBonusVo>?,
    val gift : List<MarketingGiftVo>?,
    val sortList : ArrayList<Any>,
)
