/*
 * Carries ordNo, amount and qty, and ActGiftGroupSerializer encodes it alone or inside ActGift.
 */
package refund

import kotlinx.serialization.Serializable

@Serializable(with = ActGiftGroupSerializer::class)
data class ActGiftGroup(
    val ordNo: String, val amount: Int, val qty: Int
)
