/*
 * Serializable data class of three required URL strings.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable
data class OptionLink(val RecycleUrl: String, val BuyoutUrl: String, val ExtendUrl: String)
