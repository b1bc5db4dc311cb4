/*
 * Wraps one nullable cirId, which InvoiceDriverSerializer encodes and decodes.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable(with = InvoiceDriverSerializer::class)
data class InvoiceDriver(
    val cirId: String?
)
