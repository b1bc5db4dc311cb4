/*
 * Models one bonus activity for kotlinx.serialization, with nested category lists and a detail
 * object.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable
data class MarketingBonus(
    val ActId: String,
    val ActName: String,
    val StartDate: String,
    val EndDate: String,
    val isEntireSite: Int,
    val isEntire24h: Int,
    val isEntireMall: Int,
    val ActCate: List<MarketingBonusActCate>,
    val ActProdId: List<String>,
    val AmountLimit: Int,
    val BonusAmount: Int,
    val ActDetail: MarketingBonusActDetail,
)
