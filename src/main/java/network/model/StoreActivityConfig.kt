/*
 * Store activity settings, with banner notices read from the snake_case key banner_notice.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreActivityConfig(
    @SerialName("banner_notice")    val bannerNotice    : List<String>
)
