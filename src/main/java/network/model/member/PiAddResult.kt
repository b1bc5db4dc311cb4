/*
 * Carries five nullable result fields; each SerialName equals its property name, so no key is
 * renamed.
 */
package network.model.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PiAddResult(
    @SerialName("Result") val Result: String?,
    @SerialName("RedirectUrl") val RedirectUrl: String?,
    val isBind: Int?,
    @SerialName("Code") val Code: String?,
    @SerialName("Msg") val Msg: String?
)
