/*
 * Holds three Int fields and two String fields; StartDtm and EndDtm stay plain strings, and the
 * plugin generates the serializer.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable
data class MarketingRaiseBonus(
    val ActId: Int,
    val Amount: Int,
    val StartDtm: String,
    val EndDtm: String,
    val SendLimit: Int
) {
    companion object {
    }
}
