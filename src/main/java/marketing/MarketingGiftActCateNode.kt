/*
 * Wraps one required string id, serialized under the element name Id.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable(with = MarketingGiftActCateNodeSerializer::class)
data class MarketingGiftActCateNode(
    val id: String
) {
    override fun toString(): String = "MarketingGiftActCateNode(Id=$id)"
}
