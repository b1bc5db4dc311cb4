/*
 * Title and content message; both are empty strings when the fields are absent.
 */
package tw.com.quavazo.app24h.service

import kotlinx.serialization.Serializable

@Serializable
data class Msg(
    val title: String = "",
    val content: String = ""
)
