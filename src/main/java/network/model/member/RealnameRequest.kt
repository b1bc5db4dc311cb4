/*
 * Serializable record of member identity and address fields; all seven properties are required and
 * non-null.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable
data class RealnameRequest(
    val memberid: String,
    val Name: String,
    val Address: String,
    val Zip: String,
    val Birthday: String,
    val Gender: String,
    val isModifyName: Int
)
