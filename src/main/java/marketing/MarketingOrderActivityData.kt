/*
 * Serializable activity record of required strings, where only shortName may be omitted or null.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable
data class MarketingOrderActivityData(
    val Id: String,
    val Name: String,
    val shortName: String? = null,
    val Status: String,
    val StartDate: String,
    val EndDate: String,
    val OrderStartDate: String,
    val OrderEndDate: String
)
