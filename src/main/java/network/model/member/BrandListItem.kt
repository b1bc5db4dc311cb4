package network.model.member

import kotlinx.serialization.Serializable

/** One brand of the member's brand list; isDisable may be absent and then stays 0. */
@Serializable(with = BrandSerializer::class)
data class BrandListItem(
    val brandName: String,
    val status: Int,
    val isDisable: Int? = 0,
)
