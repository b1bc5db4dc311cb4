/*
 * Models the conditions of a Pcoin activity: order, payment, source, bank and card filters.
 */
package marketing

import kotlinx.serialization.Serializable

/**
 * MaxNum is the only nullable property, and no property has a default, so the input must supply
 * every other key.
 */
@Serializable
data class MarketingPcoinActDetail(
    val OrderAmtType: String,
    val SendLimit: String,
    val Payway: List<String>,
    val Period: List<Int>,
    val OrderSrc: List<String>,
    val FastagId: List<String>,
    val MaxNum: Int?,
    val isCoBrand: Int,
    val Bank: List<String>,
    val CardType: List<String>,
    val BinCode: List<String>,
    val PiBindCard: List<String>,
    val isUseMixPay: Int,
)
