/*
 * Holds one string Id; the serialization plugin generates its serializer.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable
data class MarketingBonusBank(
    val Id: String
) {
    companion object {
    }
}
