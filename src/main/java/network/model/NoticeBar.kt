/*
 * Serializable holder for a notice bar's single required string id.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NoticeBar(
    val id  : String,
)
