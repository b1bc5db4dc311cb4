/*
 * Holds type, id and a nullable status, which CvsRefundInfoSerializer encodes under the keys Type,
 * Id and Status.
 */
package refund

import kotlinx.serialization.Serializable

@Serializable(with = CvsRefundInfoSerializer::class)
data class CvsRefundInfo(
    val type: String, val id: String, val status: String?
)
