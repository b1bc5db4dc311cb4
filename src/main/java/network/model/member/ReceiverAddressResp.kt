/*
 * Pairs nullable NormalAddr and CvsAddr lists, with toString printing both under its own label.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable
data class ReceiverAddressResp(
    val normal: List<NormalAddr>?,
    val cvs :List<CvsAddr>?
) {
    override fun toString(): String = "RecieverAddrResp(normal=$normal, cvs=$cvs)"
}
