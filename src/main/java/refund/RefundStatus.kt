/*
 * Holds an optional isCancelable and type plus a required msg, and RefundStatusSerializer encodes
 * it.
 */
package refund

import kotlinx.serialization.Serializable

@Serializable(with = RefundStatusSerializer::class)
data class RefundStatus(val isCancelable: Int?, val type: String?, val msg: String)
