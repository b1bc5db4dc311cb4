/*
 * Pairs a nullable card list with a row count; CreditCardRespSerializer reads and writes it.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable(with = CreditCardRespSerializer::class)
internal data class CreditCardResp(val rows: List<CreditCard>?, val totalRows: Int)
