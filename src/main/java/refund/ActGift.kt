/*
 * Carries ordNo, a list of ActGiftGroup, groupTotal and limit, and ActGiftSerializer encodes it.
 */
package refund

import kotlinx.serialization.Serializable

@Serializable(with = ActGiftSerializer::class)
data class ActGift(
    val ordNo: String, val group: List<ActGiftGroup>, val groupTotal: Int, val limit: Int
)
